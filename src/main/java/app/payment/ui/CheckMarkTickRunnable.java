/*
 * Performs one progress tick on a check-mark view: it requests a redraw, adds the view's step to
 * its progress, then calls advance.
 */
package app.payment.ui;

import ir.normebex.mpl.pecpayment.view.CheckMarkView;

public final class CheckMarkTickRunnable implements Runnable {
    public CheckMarkView marker;

    public CheckMarkTickRunnable(CheckMarkView marker) {
        this.marker = marker;
    }

    @Override
    public void run() {
        marker.invalidate();
        // For example, progress 40 with a step of 10 is stored as 50 before advance runs.
        CheckMarkView.setProgress(marker, CheckMarkView.getProgress(marker) + CheckMarkView.getStep(marker));
        CheckMarkView.advance(marker);
    }
}
