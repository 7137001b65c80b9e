/*
 * Performs one progress tick on an error-mark view: it requests a redraw, raises progress by the
 * view's step, then calls advance.
 */
package app.payment.ui;

import ir.normebex.mpl.pecpayment.view.ErrorMarkView;

public final class ErrorMarkTickRunnable implements Runnable {
    public ErrorMarkView errorMarker;

    public ErrorMarkTickRunnable(ErrorMarkView view) {
        this.errorMarker = view;
    }

    @Override
    public void run() {
        errorMarker.invalidate();
        // For example, progress 30 with a step of 6 is stored as 36.
        ErrorMarkView.setProgress(errorMarker, ErrorMarkView.getProgress(errorMarker) + ErrorMarkView.getStep(errorMarker));
        ErrorMarkView.advance(errorMarker);
    }
}
