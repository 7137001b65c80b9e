/*
 * Inquiry outcome: an Envelope, receipt string and int, or a failure int.
 */
package app.payment.callback;

import app.model.Envelope;

public interface InquiryCallback {
    public void onInquiryFailure(int reverse);
    public void onInquiryResult(Envelope envelope, String receipt, int reversal);
}
