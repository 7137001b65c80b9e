/*
 * A Dialog that collects card data, encrypts it, sends one payment request and then shows a
 * receipt. The Step given at construction decides which of four singleton services this dialog
 * registers with in onCreate, which one receives the request in onClick, and which close listener
 * onTransactionResult uses; all three switches must agree. Card-selection state lives in static
 * fields, so it is shared by every instance and is reset by the constructor. The static helpers
 * give the separate listener classes, each built with this dialog, access to its views and state.
 */
package app.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.card.list.CardListAdapter;
import app.card.list.ResponseListAdapter;
import app.model.Credential;
import app.model.Envelope;
import app.model.Item;
import app.model.Transaction;
import app.payment.api.PaymentApi;
import app.payment.api.PaymentClient2;
import app.payment.api.PaymentManager;
import app.payment.api.PaymentManager2;
import app.payment.callback.CountCallback;
import app.payment.callback.TransactionCallback;
import app.payment.crypto.RsaCrypto;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.view.CheckMarkView;
import ir.normebex.mpl.pecpayment.view.ErrorMarkView;
import ir.normebex.mpl.pecpayment.view.KeyboardView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's in-app payment dialog and the state its listeners share: saved cards, card number, the
 * SDK keyboard (PIN2, and CVV2 and expiry for the banks that ask all four), the save-card choice,
 * the payment request to the service of its Step, and the receipt.
 */
public final class AppConfig extends Dialog implements View.OnClickListener, TransactionCallback, CountCallback {

    /** The services in EnumOrdinalMap's order: PaymentClient2, PaymentManager, PaymentManager2, then PaymentApi. */
    public enum Step { FIRST, SECOND, THIRD, FOURTH }

    /**
     * Assigned in onCreate; because it is static, it points at the view of whichever dialog was
     * created last.
     */
    public static ScrollView scrollView;
    /** A saved card filled the form; focusing the card number again clears it. */
    public static boolean selectionChanged;
    public static boolean cardSelected;
    /** Card token of the last saved card picked, sent instead of the number while cardTokenEnabled. */
    public static String selectedLabel, cardToken;
    /**
     * Set by selectSuggestion for any position of 0 or more. While it is true, onClick skips the
     * 16-digit length check.
     */
    public static boolean cardTokenEnabled;

    public Context context;
    public PaymentInitiator initiator;
    public Step step;
    public String paymentUrl, method, exponent, modulus, amount;
    public ArrayList<Item> suggestions;
    public List<String> knownPrefixes;
    public boolean saveCardOffered;
    /**
     * -1 means no saved card. selectSuggestion keeps this in step with cardTokenEnabled.
     */
    public int selection = -1;
    public LinearLayout sharingLayout;
    public AutoCompleteTextView cardNumberInput;
    public ImageView clearButton, bankLogo;
    public KeyboardView keyboard;
    public Button payButton;
    public CheckBox saveCard;
    public ProgressBar progress;
    /**
     * Created in onCreate, so getBankImageMap works only after onCreate has run.
     */
    public CardNumberTextWatcher cardWatcher;

    public AppConfig(PaymentInitiator initiator, Step step, String paymentUrl, String method, String exponent,
                     String modulus, ArrayList<Item> cards, String amount, Boolean saveCardOffered,
                     List<String> fourFactorBins) {
        super(initiator);
        this.context = initiator;
        this.initiator = initiator;
        this.step = step;
        this.paymentUrl = paymentUrl;
        this.method = method;
        this.exponent = exponent;
        this.modulus = modulus;
        this.suggestions = cards;
        this.amount = amount;
        // Boolean.TRUE.equals turns a null flag into false instead of unboxing it.
        this.saveCardOffered = Boolean.TRUE.equals(saveCardOffered);
        // A null list becomes an empty one, so the card watcher never gets null.
        this.knownPrefixes = fourFactorBins != null ? fourFactorBins : new ArrayList<String>();
        // Runs before onCreate, because static selection left by an earlier dialog would otherwise
        // carry over into this one.
        resetFields(this);
        // Back presses and taps outside do not close the dialog; only its own buttons do.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pec_payment);
        scrollView = findViewById(R.id.scrollView);
        ((TextView) findViewById(R.id.ShopName)).setText(initiator.title);
        new ImageLoaderTask((ImageView) findViewById(R.id.ShopImage)).execute(initiator.logoUrl);
        ((TextView) findViewById(R.id.priceTxt)).setText(amount);
        cardNumberInput = findViewById(R.id.pan);
        clearButton = findViewById(R.id.clear);
        bankLogo = findViewById(R.id.bank_pic);
        keyboard = findViewById(R.id.PassKey);
        payButton = findViewById(R.id.paybtn);
        saveCard = findViewById(R.id.user_tsp);
        progress = findViewById(R.id.payment_progress);
        // The save-card row is shown only when the constructor's flag was TRUE.
        findViewById(R.id.TSPLayout).setVisibility(saveCardOffered ? View.VISIBLE : View.GONE);
        keyboard.hideFields();

        // This watcher is the one that receives knownPrefixes, the keyboard and the PIN2 row.
        // getBankImageMap reads its bankIcons.
        cardWatcher = new CardNumberTextWatcher(cardNumberInput, bankLogo, false, knownPrefixes, keyboard,
                (LinearLayout) findViewById(R.id.pin2_layout));
        cardNumberInput.addTextChangedListener(cardWatcher);
        // The adapter gets the token and this dialog. After a removal, onStatus rebuilds it with
        // the same list.
        cardNumberInput.setAdapter(new CardListAdapter(initiator, R.layout.dropdown_item, suggestions, PaymentInitiator.token, this));
        cardNumberInput.setOnItemClickListener(new CardSuggestionClickListener(this, bankLogo));
        cardNumberInput.setOnFocusChangeListener(new CardNumberFocusListener(this));
        cardNumberInput.setCustomSelectionActionModeCallback(new EmptyActionModeCallback(this));
        clearButton.setOnClickListener(new ClearFormListener(this));
        saveCard.setOnCheckedChangeListener(new CheckedChangeListener(this));
        findViewById(R.id.exitBtn).setOnClickListener(new ConfirmButtonListener(this));
        payButton.setOnClickListener(this);
        // Only the send step relabels the pay button.
        if (isSendMode(this)) payButton.setText("ارسال");

        // Registers for results with the same service that onClick will call, so
        // onTransactionResult and onTransactionError arrive through it.
        switch (step) {
            case FIRST: PaymentClient2.getInstance(context).addCallback(this); break;
            case SECOND: PaymentManager.getInstance(context).addCallback(this); break;
            case THIRD: PaymentManager2.getInstance(context).addCallback(this); break;
            default: PaymentApi.getInstance(context).addCallback(this);
        }
    }

    /** Pay: checks the form, encrypts the card data with the service's RSA key and sends it. */
    @Override
    public void onClick(View v) {
        // Dashes are stripped, so a number entered as 6037-9912-3456-7890 still counts as 16
        // digits.
        String pan = cardNumberInput.getText().toString().replace("-", "");
        // The form counts as four-factor only while the CVV2 field is visible, so the fields on
        // show decide which are checked.
        boolean fourFactor = keyboard.isCvv2Visible();
        // PIN2 is always required. The 16 digits are required unless a saved card is picked. &&
        // binds tighter than ||, so CVV2, year and month are required only when fourFactor is
        // true.
        if ((pan.length() != 16 && !cardTokenEnabled) || keyboard.getPassword().equals("")
                || fourFactor && (keyboard.getCvv2Text().equals("") || keyboard.getYear().equals("") || keyboard.getMonth().equals(""))) {
            Toast.makeText(context, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // The month must be 1 to 12, so 13 or 00 is refused. The year gets no range check.
        if (fourFactor && (Integer.parseInt(keyboard.getMonth()) > 12 || Integer.parseInt(keyboard.getMonth()) <= 0)) {
            Toast.makeText(context, "لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // Short keys carry the number, PIN2, CVV2, year, month and amount. Empty CVV2, year and
        // month are still put when the form is not four-factor.
        JSONObject card = new JSONObject();
        try {
            card.put("P", pan);
            card.put("P2", keyboard.getPassword());
            card.put("C", keyboard.getCvv2Text());
            card.put("Y", keyboard.getYear());
            card.put("M", keyboard.getMonth());
            card.put("A", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Transaction payment = new Transaction();
        payment.setDescription(PaymentInitiator.token);
        // Uses the modulus and exponent given at construction. The token goes in clear as the
        // description.
        payment.setNote(RsaCrypto.encrypt(card.toString(), modulus, exponent));
        // Disabled so that a second tap cannot send a second request while this one runs.
        keyboard.setEnabled(false);
        payButton.setEnabled(false);
        payButton.setText("شکیبا باشید");
        progress.setVisibility(View.VISIBLE);
        // The checkbox state is read once, at the tap.
        boolean save = saveCard.isChecked();
        switch (step) {
            case FIRST: PaymentClient2.getInstance(context).requestPayment(payment, paymentUrl, method, save); break;
            case SECOND: PaymentManager.getInstance(context).requestPayment(payment, paymentUrl, method, save); break;
            case THIRD: PaymentManager2.getInstance(context).requestPayment(payment, paymentUrl, method, save); break;
            default: PaymentApi.getInstance(context).requestPayment(payment, paymentUrl, method, save);
        }
    }

    /** Shows the receipt; closing it hands the outcome to the initiator through the Step's service. */
    @Override
    public void onTransactionResult(Envelope envelope, String message, int status, ArrayList<Credential> rows,
                                    boolean error, int errorCode) {
        progress.setVisibility(View.INVISIBLE);
        Dialog receipt = new Dialog(context);
        receipt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        receipt.setContentView(R.layout.ctc_4);
        receipt.setCancelable(false);
        ((TextView) receipt.findViewById(R.id.resultMessage)).setText(message);
        ((ListView) receipt.findViewById(R.id.FinalResponceLists)).setAdapter(new ResponseListAdapter(initiator, context, rows));
        View share = receipt.findViewById(R.id.share_btn);
        // Success needs both no error and status 0. Anything else shows the error mark and hides
        // sharing.
        if (!error && status == 0) {
            CheckMarkView mark = receipt.findViewById(R.id.checkmarks);
            mark.setVisibility(View.VISIBLE);
            mark.startAnimation(new IdleRunnable(this));
            share.setOnClickListener(new ShareLayoutClickListener(this, receipt));
        } else {
            ErrorMarkView mark = receipt.findViewById(R.id.errormarks);
            mark.setVisibility(View.VISIBLE);
            mark.startAnimation(new StubRunnable(this));
            share.setVisibility(View.GONE);
        }
        View close = receipt.findViewById(R.id.extbtt);
        // The close listener follows the Step. Only the default branch reads label and type from
        // the envelope here.
        switch (step) {
            case FIRST: close.setOnClickListener(new DialogConfirmClickListener(this, receipt, envelope, message, error, errorCode)); break;
            case SECOND: close.setOnClickListener(new DismissAndLogListener(this, receipt, envelope, message, error, errorCode)); break;
            case THIRD: close.setOnClickListener(new DismissAndSendListener(this, receipt, envelope, message, error, errorCode)); break;
            default: close.setOnClickListener(new ConfirmDismissListener(this, receipt, envelope.getLabel(), message,
                    envelope.getType(), error, errorCode));
        }
        receipt.show();
    }

    @Override
    public void onTransactionError(int errorCode) {
        // Reuses the receipt path with an empty envelope, no message, status -1 and error set, so
        // the error mark shows and sharing is hidden.
        onTransactionResult(new Envelope(), null, -1, new ArrayList<Credential>(), true, errorCode);
    }

    /** A saved card's removal: status 0 drops it from the dropdown. */
    @Override
    public void onStatus(int status, int position) {
        // position indexes suggestions. The adapter is rebuilt over the same list rather than
        // notified.
        if (status == 0) {
            suggestions.remove(position);
            cardNumberInput.setAdapter(new CardListAdapter(initiator, R.layout.dropdown_item, suggestions, PaymentInitiator.token, this));
        } else {
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
        }
    }

    public static KeyboardView getKeyboard(AppConfig config) {
        return config.keyboard;
    }

    public static AutoCompleteTextView getCardNumberInput(AppConfig config) {
        return config.cardNumberInput;
    }

    public static ArrayList<Item> getSuggestions(AppConfig config) {
        return config.suggestions;
    }

    public static ImageView getClearButton(AppConfig config) {
        return config.clearButton;
    }

    public static HashMap<String, Integer> getBankImageMap(AppConfig config) {
        return config.cardWatcher.bankIcons;
    }

    public static List<String> getKnownPrefixes(AppConfig config) {
        return config.knownPrefixes;
    }

    public static Button getPayButton(AppConfig config) {
        return config.payButton;
    }

    /**
     * The initiator is also the dialog's context, passed to super in the constructor.
     */
    public static Activity getHostActivity(AppConfig config) {
        return config.initiator;
    }

    /**
     * Card is FIRST, loan SECOND and send THIRD; FOURTH has no check of its own.
     */
    public static boolean isCardMode(AppConfig config) {
        return config.step == Step.FIRST;
    }

    public static boolean isLoanMode(AppConfig config) {
        return config.step == Step.SECOND;
    }

    public static boolean isSendMode(AppConfig config) {
        return config.step == Step.THIRD;
    }

    /** Picks the saved card at position, or none with -1; a picked card pays by its token. */
    public static void selectSuggestion(AppConfig config, int position) {
        // cardToken copies selectedLabel as it is at this moment, so selectedLabel must be set
        // before the call. Passing -1 clears the token.
        config.selection = position;
        cardTokenEnabled = position >= 0;
        cardToken = cardTokenEnabled ? selectedLabel : null;
    }

    /**
     * Going through selectSuggestion also sets selection back to -1 and cardToken to null.
     */
    public static void resetFields(AppConfig config) {
        selectionChanged = false;
        cardSelected = false;
        selectedLabel = null;
        selectSuggestion(config, -1);
    }

    /**
     * Clears only the visible fields; selection state is left to resetFields.
     */
    public static void clearInputs(AppConfig config) {
        config.cardNumberInput.setText("");
        config.keyboard.setPasswordText("");
        config.keyboard.setCVV2Text("");
        config.keyboard.setYearF("");
        config.keyboard.setMonthF("");
    }

    /** The send service's saved cards. */
    public static void clearExtras(AppConfig config) {
        // This list is static on PaymentApi, so it is shared across dialogs and is not this
        // dialog's suggestions.
        PaymentApi.requestList.clear();
    }
}
