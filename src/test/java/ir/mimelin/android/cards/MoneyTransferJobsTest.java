/*
 * Checks the money transfer screen. In the card-to-card test, the screen starts the payment SDK
 * activity for a result. The test builds that activity itself, feeds its error result back, and
 * waits for the result sheet. The second test checks that the explanation dialog appears on the
 * first two visits only, and that the SDK starts on the third visit without it.
 */
package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MoneyTransferJobsTest extends LoggedInSupport {

    private Activity openTransfer(Activity main) {
        // The control labelled R.string.cards_list is what leads to MoneyTransferActivity here, as
        // the assert checks.
        click(main.getWindow().getDecorView(), main.getString(R.string.cards_list));
        Activity transfer = next(main);
        assertEquals(MoneyTransferActivity.class, transfer.getClass());
        return transfer;
    }

    private static boolean sdkStarted(Activity transfer) {
        ShadowActivity.IntentForResult started = shadowOf(transfer).peekNextStartedActivityForResult();
        // The SDK launch is recognised by request code 1 on the next pending for-result start.
        // Peeking leaves it queued, so waitFor can poll and the caller can still take it.
        return started != null && started.requestCode == 1;
    }

    private void waitForSdk(Activity transfer) {
        waitFor("the SDK screen", () -> sdkStarted(transfer));
    }

    @Test
    public void cardToCardRunsUpToTheSdkErrorAndShowsItsResult() throws Exception {
        Activity transfer = openTransfer(loggedInMain());
        // Dismissing the explanation with its button is what lets the screen go on to start the
        // SDK.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), transfer.getString(R.string.ph_got_it));
        waitForSdk(transfer);
        Intent request = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(CardToCardInitiator.class.getName(), request.getComponent().getClassName());
        // The started intent is only recorded, not run, so the SDK activity is built with that
        // same intent and taken through setup.
        Activity sdk = Robolectric.buildActivity(CardToCardInitiator.class, request).setup().get();
        waitFor("the SDK's answer", sdk::isFinishing);
        assertEquals(3, shadowOf(sdk).getResultCode()); // its bank is out of reach: the error result
        // Hands the SDK's code and data back under the original request, so the transfer screen's
        // result handling runs.
        shadowOf(transfer).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // The sheet is recognised by its Persian title text.
        waitFor("result sheet", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("کارت به کارت"));
    }

    @Test
    public void theExplanationShowsOnTheFirstTwoVisitsOnly() throws Exception {
        Activity main = loggedInMain();
        // Each of the first two visits must show the dialog. Dismissing it directly and finishing
        // the screen leaves no SDK start queued.
        for (int visit = 0; visit < 2; visit++) {
            Activity transfer = openTransfer(main);
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(transfer.getString(R.string.ph_got_it)));
            ShadowDialog.getLatestDialog().dismiss();
            transfer.finish();
            idle();
            assertFalse(sdkStarted(transfer));
        }
        // The third visit needs no dialog action before the SDK start appears.
        waitForSdk(openTransfer(main));
    }
}
