/*
 * onCreate picks one of four services from Type, registers the activity as its listener and asks
 * it for the payment's settings with the token. The first answers arrive in the Verify, Expiry,
 * Inquiry and Amount callbacks. Each passes through proceed's rooted-device check before a
 * listener opens the payment dialog through startPayment. The final answers arrive in the Retry,
 * Charge, Sms and AmountInput callbacks and leave through finishWith, and every failure leaves
 * through fail. The static fields hold the running payment for other classes, so each onCreate
 * overwrites them, and close and getAppContext work only after onCreate has run.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import app.model.Envelope;
import app.model.Item;
import app.model.Listing;
import app.model.Order;
import app.model.Settings2;
import app.model.Token;
import app.payment.api.PaymentApi;
import app.payment.api.PaymentClient2;
import app.payment.api.PaymentManager;
import app.payment.api.PaymentManager2;
import app.payment.callback.AmountCallback;
import app.payment.callback.AmountInputCallback;
import app.payment.callback.ChargeCallback;
import app.payment.callback.ExpiryCallback;
import app.payment.callback.InquiryCallback;
import app.payment.callback.RetryCallback;
import app.payment.callback.SmsCallback;
import app.payment.callback.VerifyCallback;
import app.payment.crypto.AmountFormatWatcher;
import app.payment.crypto.RsaCrypto;
import app.payment.ui.AppConfig;
import app.payment.ui.CardToCardDialog;
import app.payment.ui.DialogCancelListener;
import app.payment.ui.EnumOrdinalMap;
import app.payment.ui.PaymentResultDialogListener;
import app.payment.ui.RootCheckDialogListener;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's in-app payment screen, started with the extras Type, Token and OrderID. Type names the
 * service (the Step) as EnumOrdinalMap numbers it, "1" to "3"; any other value takes the default
 * service. The screen asks that service for the payment's settings, checks the device, opens the
 * payment dialog (AppConfig) and answers through setResult. Per Step the codes 1, 3, 5 and 7 carry
 * enData, message and status; 2, 4, 6 and 8 carry errorType and OrderID.
 */
public class PaymentInitiator extends Activity implements VerifyCallback, ExpiryCallback, InquiryCallback,
        AmountCallback, RetryCallback, ChargeCallback, SmsCallback, AmountInputCallback {

    /**
     * Points at the activity itself once onCreate has run; close casts it back to Activity, so it
     * must hold an Activity.
     */
    public static Context context;
    /**
     * Prevents a second payment dialog: starter's callback checks it and then sets it, while
     * finishWith, fail and onDestroy clear it.
     */
    public static boolean paymentInProgress = false;
    /**
     * Chooses the service and the result codes; stays FOURTH until onCreate reads Type.
     */
    public static AppConfig.Step step = AppConfig.Step.FOURTH;
    public static String token;
    /**
     * Is 0 when the OrderID extra is absent; fail sends it back unchanged.
     */
    public static int orderId;
    /**
     * The open payment dialog, kept so onDestroy can dismiss it and the share-permission answer
     * can reach its layout.
     */
    public static AppConfig paymentDialog;
    /** Shop name and logo address shown at the top of the payment dialog. */
    public String title, logoUrl;

    public static Context getAppContext() {
        return context;
    }

    /**
     * Finishes whichever PaymentInitiator ran onCreate last; calling it before any onCreate has
     * run throws, because context is still null.
     */
    public static void close() {
        ((Activity) context).finish();
    }

    /** Preferences file of the "rooted" flag; the card-to-card screen reads the same file. */
    public static String getPrefsName(Activity activity) {
        // Ignores the activity argument, so every caller gets the same file name.
        return "pec.root.satate";
    }

    /**
     * Stores the shop name only in the field, so the activity's window title does not change;
     * returns its argument unchanged.
     */
    public static String setTitle(PaymentInitiator activity, String title) {
        activity.title = title;
        return title;
    }

    public static String setLogoUrl(PaymentInitiator activity, String logoUrl) {
        activity.logoUrl = logoUrl;
        return logoUrl;
    }

    /**
     * Forgets the session's token and order id; step and paymentDialog are left as they are.
     */
    public static void clearSession() {
        token = null;
        orderId = 0;
    }

    public static void resetState() {
        // Dismisses the dialog before dropping the reference, so its window does not outlive the
        // activity.
        if (paymentDialog != null) paymentDialog.dismiss();
        paymentDialog = null;
    }

    public static void startPayment(PaymentInitiator activity, String paymentUrl, String method, String exponent,
                                    String modulus, ArrayList<Item> cards, String amount, Boolean saveCard,
                                    List<String> fourFactorBins) {
        // The dialog takes the step chosen in onCreate and the RSA exponent and modulus that
        // starter has already parsed.
        paymentDialog = new AppConfig(activity, step, paymentUrl, method, exponent, modulus, cards, amount,
                saveCard, fourFactorBins);
        paymentDialog.show();
    }

    static AppConfig.Step stepOf(String type) {
        for (AppConfig.Step candidate : AppConfig.Step.values()) {
            // Compares Type with the text of EnumOrdinalMap's number for each step, so it must
            // match exactly: if a step maps to 2, "2" selects it, while "02", " 2" or null do not.
            if (String.valueOf(EnumOrdinalMap.ordinalMap[candidate.ordinal()]).equals(type)) return candidate;
        }
        // Unknown, malformed or missing types fall back to FOURTH, which the switch in onCreate
        // serves through PaymentApi.
        return AppConfig.Step.FOURTH;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, before any service call, so callbacks and the static helpers can already
        // reach this activity.
        context = this;
        Intent intent = getIntent();
        token = intent.getStringExtra("Token");
        orderId = intent.getIntExtra("OrderID", 0);
        // The step is decided before any service is set up; both the switch below and every result
        // code depend on it.
        step = stepOf(intent.getStringExtra("Type"));
        Token request = new Token();
        // This one Token wraps the launch token for whichever service is asked.
        request.setValue(token);
        // The default service also carries the cancel notice of the rooted-device warning.
        PaymentApi.init(this);
        // PaymentApi is observed for every step, not only the default one, alongside the listener
        // the chosen service gets below.
        PaymentApi.getInstance(this).addObserver(this);
        switch (step) {
            case FIRST:
                // Any Throwable from setting up or calling this service, including Errors that
                // aren't Exceptions, ends the screen with errorType 1002 instead of crashing it.
                try {
                    PaymentClient2.init(this);
                    PaymentClient2.getInstance(this).addListener(this);
                    PaymentClient2.getInstance(this).addObserver(this);
                    PaymentClient2.getInstance(this).requestToken(request);
                } catch (Throwable hidden) {
                    // PaymentClient2 loads the SDK's hidden strings, which this tree leaves empty.
                    fail(1002);
                }
                break;
            case SECOND:
                PaymentManager.init(this);
                PaymentManager.getInstance(this).addListener(this);
                PaymentManager.getInstance(this).addObserver(this);
                PaymentManager.getInstance(this).requestToken(request);
                break;
            case THIRD:
                PaymentManager2.init(this);
                PaymentManager2.getInstance(this).addListener(this);
                // This service takes the activity through addHandler instead of addObserver.
                PaymentManager2.getInstance(this).addHandler(this);
                PaymentManager2.getInstance(this).requestToken(request);
                break;
            default:
                // The default service was already initialised and observed above, so only its
                // listener is added here.
                PaymentApi.getInstance(this).addListener(this);
                PaymentApi.getInstance(this).requestToken(request);
        }
    }

    @Override
    public void onDestroy() {
        resetState();
        // Also cleared here, because the flag is static and outlives the activity; a screen closed
        // by the system or the back button would otherwise block the next launch's starter.
        paymentInProgress = false;
        super.onDestroy();
    }

    /** Goes on with the payment, after a warning on a rooted device that the user has not accepted. */
    public void proceed(int status, DialogInterface.OnClickListener next) {
        // Any value other than "yes" counts as not accepted, and "no" is the default when the file
        // has no entry.
        String rooted = getSharedPreferences(getPrefsName(this), MODE_PRIVATE).getString("rooted", "no");
        // Only a successful status gets the warning; an error status goes straight to next, which
        // reports it.
        if (status == 0 && AmountFormatWatcher.isDeviceRooted() && !rooted.equals("yes")) {
            // The dialog can't be cancelled, so the user must choose: the positive button goes to
            // DialogCancelListener and the negative one continues with next.
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("هشدار").setMessage(R.string.rooted)
                    .setCancelable(false)
                    .setPositiveButton("انصراف", new DialogCancelListener(this))
                    .setNegativeButton("ادامه", next).show();
        } else {
            // Calls next as its negative button would, but with no dialog, so every next passed
            // here must accept a null dialog.
            next.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /** RootCheckDialogListener's steps, for the services whose answers it does not read. */
    public DialogInterface.OnClickListener starter(int status, String message, String rsaXml, String shop, String logo,
                                                   String paymentUrl, String method, ArrayList<Item> cards,
                                                   String amount, Boolean saveCard, List<String> fourFactorBins) {
        return (dialog, which) -> {
            // A failed status shows the service's message and ends with result code 101, with no
            // payment data.
            if (status != 0) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                setResult(101);
                finish();
                return;
            }
            HashMap<String, String> keys = RsaCrypto.parseRsaXml(rsaXml);
            // If this listener runs again while a payment is open, it returns here, so only one
            // dialog is shown.
            if (paymentInProgress) return;
            paymentInProgress = true;
            setTitle(this, shop);
            setLogoUrl(this, logo);
            startPayment(this, paymentUrl, method, keys.get("Exponent"), keys.get("Modulus"), cards, amount, saveCard,
                    fourFactorBins);
            // Written only after the dialog has opened, so later launches on this device skip the
            // rooted warning in proceed.
            getSharedPreferences(getPrefsName(this), MODE_PRIVATE).edit().putString("rooted", "yes").apply();
        };
    }

    /** Ends with the payment's outcome: enData, message and status. */
    public void finishWith(String data, String message, int status) {
        Intent result = new Intent();
        result.putExtra("enData", data);
        result.putExtra("message", message);
        result.putExtra("status", status);
        // Odd codes are successes: a step with ordinal 2 ends with 5 here.
        setResult(2 * step.ordinal() + 1, result);
        // Cleared before finish, so a new launch can start a payment even if this activity has not
        // been destroyed yet.
        paymentInProgress = false;
        finish();
    }

    /** Ends with an SDK error code as errorType. */
    public void fail(int errorType) {
        Intent result = new Intent();
        result.putExtra("errorType", errorType);
        // Sends back the order id from the launch intent, so the caller can tell which order
        // failed.
        result.putExtra("OrderID", orderId);
        // Always one above finishWith's code for the same step: ordinal 0 gives 1 there and 2
        // here, ordinal 2 gives 5 and 6.
        setResult(2 * step.ordinal() + 2, result);
        paymentInProgress = false;
        finish();
    }

    @Override
    public void onVerifyResult(Envelope envelope, String message, int status) {
        // Every first answer goes through proceed, which may hold it behind the rooted-device
        // warning.
        proceed(status, new RootCheckDialogListener(this, envelope, status, message));
    }

    @Override
    public void onVerifyFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onExpiryResult(Envelope envelope, String message, int status) {
        // The payload must be a Listing; any other type throws ClassCastException before proceed
        // runs.
        Listing data = (Listing) envelope.getPayload();
        proceed(status, starter(status, message, data.getTitle(), data.getLink(), data.getImageUrl(), data.getSummary(),
                data.getAuthor(), data.getItems(), data.getDate(), data.getFeatured(), data.getTags()));
    }

    @Override
    public void onExpiryFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onInquiryResult(Envelope envelope, String message, int status) {
        // The payload must be an Order. The payment address and the amount come from
        // PaymentManager2 and Settings2 instead of the payload, and saveCard and the BIN list stay
        // null.
        Order data = (Order) envelope.getPayload();
        proceed(status, starter(status, message, data.getReference(), data.getStatus(), PaymentManager2.baseUrl,
                data.getCustomer(), data.getShippingAddress(), data.getLines(), Settings2.getInstance().value, null, null));
    }

    @Override
    public void onInquiryFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onAmountResult(Envelope envelope, int status) {
        // Here the envelope and status go to PaymentResultDialogListener, which proceed calls with
        // or without the warning.
        proceed(status, new PaymentResultDialogListener(this, envelope, status));
    }

    @Override
    public void onAmountFailure(int errorType, Integer unused) {
        fail(errorType);
    }

    @Override
    public void onRetryResult(String data, String message, int status) {
        // Second-stage answers skip the rooted-device check and end the screen at once.
        finishWith(data, message, status);
    }

    @Override
    public void onRetryFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onChargeResult(String data, String message, int status) {
        finishWith(data, message, status);
    }

    @Override
    public void onChargeFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onSmsResult(String data, String message, int status) {
        finishWith(data, message, status);
    }

    @Override
    public void onSmsFailure(int errorType) {
        fail(errorType);
    }

    @Override
    public void onAmountInputResult(String data, String message, int status) {
        finishWith(data, message, status);
    }

    @Override
    public void onAmountInputFailure(int errorType, Integer unused) {
        fail(errorType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 comes from the receipt's share button.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && paymentDialog != null) {
            // Shares only if the first requested permission was granted and a payment dialog is
            // still open.
            CardToCardDialog.shareScreenshot(this, paymentDialog.sharingLayout);
        }
    }
}
