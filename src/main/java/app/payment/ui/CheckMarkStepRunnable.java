/*
 * Resets the held check-mark view each time it runs, wherever a Runnable is expected.
 */
package app.payment.ui;

import ir.normebex.mpl.pecpayment.view.CheckMarkView;

public final class CheckMarkStepRunnable implements Runnable {
    public CheckMarkView marker;

    public CheckMarkStepRunnable(CheckMarkView marker) {
        this.marker = marker;
    }

    @Override
    public void run() {
        marker.reset();
    }
}
