/*
 * Resets the held error-mark view whenever it runs, in the same way the check-mark step runnable
 * does.
 */
package app.payment.ui;

import ir.normebex.mpl.pecpayment.view.ErrorMarkView;

public final class ErrorMarkFinishRunnable implements Runnable {
    public ErrorMarkView errorMarker;

    public ErrorMarkFinishRunnable(ErrorMarkView view) {
        this.errorMarker = view;
    }

    @Override
    public void run() {
        errorMarker.reset();
    }
}
