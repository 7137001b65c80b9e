/*
 * Runs a four-page card-to-card transfer inside a dialog: source card, destination card and amount
 * entry, then a destination confirmation page, then card payment, then a result page. onCreate
 * builds the view pager, and each init*Page method wires the widgets of one page from its root
 * view. Two asynchronous callbacks drive the flow: onResult(Details, ...) moves from entry to
 * confirmation, and onResult(Category, ...) moves from payment to the result page. Both advance
 * the pager through next() and stop the bank-logo auto-scroll, which runs on slideHandler with
 * this dialog as its Runnable. The static accessors at the end expose private state to the
 * listener classes, which receive the dialog instance.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Cart;
import app.model.Category;
import app.model.Details;
import app.card.list.BankLogoAdapter;
import app.card.list.LoopingBankAdapter;
import app.card.list.ResponseListAdapter;
import app.card.list.SavedCardAdapter;
import app.card.list.SavedCardListAdapter;
import app.card.list.TutorialPagerAdapter;
import app.payment.callback.BankCallback;
import app.payment.callback.CardCallback;
import app.payment.callback.CountCallback;
import app.payment.callback.StatusCallback;
import app.payment.crypto.AmountFormatWatcher;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.view.CTCViewPager;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;
import ir.normebex.mpl.pecpayment.view.CheckMarkView;
import ir.normebex.mpl.pecpayment.view.ErrorMarkView;
import ir.normebex.mpl.pecpayment.view.KeyboardView;
import ir.normebex.mpl.pecpayment.view.SpeedyLinearLayoutManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Dialog that walks through a card-to-card transfer on a view pager:
 * source card and amount entry, destination inquiry, card payment and result.
 */
public final class CardToCardDialog extends Dialog
        implements ViewPager.OnPageChangeListener, ActionMode.Callback, View.OnClickListener, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, StatusCallback, BankCallback, CountCallback, CardCallback, Runnable
{

    /**
     * Context from the constructor, used to build adapters, read resources and show toasts; it may
     * differ from ownerActivity.
     */
    public Context      context;
    public String       token;
    /**
     * Activity returned by getHostActivity; the shown code does not call getOwnerActivity on it.
     */
    public Activity     ownerActivity;

    public TextView      amountText;
    public Button        closeButton, inquiryButton, payButton, exitButton, shareButton;
    public ImageView     bankImage, destBankImage, sourceBankImage, backButton2, clear_source, clear_dest;
    public CheckMarkView checkMarks;
    public CheckBox      tspCheckBox;
    public LinearLayout  sharingLayout, dots, TSPLayout, bad_bank_warning;
    public ErrorMarkView  errorMarks;
    public KeyboardView  keyboard;
    public EditText      amountInputBox, panInputBox;
    public ListView      resultList;
    public AutoCompleteTextView sourcePanInput, destPanInput;
    public CTCViewPager  viewPager;
    public ProgressBar   progress;
    public TextView      destPanText, destBankText, destNameText, resultMessage;
    public TextView[]    dotsText;
    /**
     * Drawable ids of the bank logos shown in bankList. It is handed to whichever bank adapter is
     * built, and refreshBankList refills this same list in place before notifying that adapter.
     */
    public ArrayList<Integer> listElements = new ArrayList<>();
    /**
     * Filled from a chosen saved source card, or through the static setters. onFocusChange resets
     * both to empty when the user goes back to the source field after picking a card.
     */
    public String selectedAccountId = "", selectedOwnerName = "";
    /**
     * Set when a destination card or an amount was preset through CardToCardInitiator. onResult
     * then leaves those inputs disabled instead of re-enabling them.
     */
    public boolean shouldLockCard = false, shouldLockAmount = false;
    /**
     * Maps the first six digits of a card number to a bank logo drawable; initHashes fills it from
     * the constructor. Lookups of a prefix that is not listed return null.
     */
    public HashMap<String, Integer> cardsList = new HashMap<>();
    /**
     * Maps the same six-digit card prefixes to a display label. It is filled alongside cardsList
     * but not read in the shown code.
     */
    public HashMap<String, String> cardsBankLabel = new HashMap<>();
    /**
     * selectSource is true while the source field holds a card chosen from the saved list.
     * selectDest is cleared by onClick and set through setDestSelected.
     */
    public boolean selectSource = false, selectDest = false;
    public String bankNameForResult = "", cardNameForResult = "";
    /**
     * Filled in onItemClick from the cart's counts and totals maps for the chosen source card's
     * prefix, and read back through getSourceBankId and getSourceBankCode.
     */
    public int bankIdForResult, bankCodeForResult;
    public TutorialPagerAdapter pagerAdapter;
    /**
     * One layout per pager page. Its length also sets how many indicator dots updateDots creates.
     */
    public int[] layouts;
    public int flag;
    public Cart dataSource;
    public Details dataListObj;
    public SavedCardListAdapter adapter1;
    public SavedCardAdapter adapter2;
    public RecyclerView bankList;
    public LoopingBankAdapter recyclerAdapter;
    public BankLogoAdapter recyclerAdapter2;
    /**
     * Handler for the bank-logo auto-scroll. It is created on the constructing thread, so run()
     * executes on that thread's looper.
     */
    public Handler slideHandler = new Handler();
    /**
     * Adapter position the carousel scrolls to next. It starts five past the initial position 1000
     * set in initSourceCardPage, and run() adds one per tick.
     */
    public int slideIndex = 1005;
    /**
     * The dialog itself is the Runnable, so removeCallbacks(slideRunnable) cancels exactly the
     * pending run() tick.
     */
    public Runnable slideRunnable = this;
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener = this;
    /**
     * Owner of the progress dialog that onCreate dismisses. Its static destinationCard and amount
     * fields preset the entry page.
     */
    public CardToCardInitiator initiator;

    /**
     * Stores the inputs and fills the prefix maps before the dialog is shown. initHashes has to
     * run here because initSourceCardPage looks up logos in cardsList as soon as the first page is
     * wired.
     */
    public CardToCardDialog(Context context, Activity activity, Cart cart, String token, int flag, CardToCardInitiator initiator)
    {
        super(context);
        this.context = context;
        this.ownerActivity = activity;
        this.dataSource = cart;
        this.token = token;

        this.flag = flag;
        this.initiator = initiator;
        initHashes();
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets up the window, then inflates the dialog layout and installs the pager. The order
     * matters: views and layouts are assigned before updateDots(0), which reads both. The
     * initiator's progress dialog is dismissed first, so it disappears once this dialog is
     * created.
     */
    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initiator.progressDialog.dismiss();

        try{
            // SOFT_INPUT_ADJUST_PAN pans the window so the focused field stays visible above the
            // keyboard, rather than resizing the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ignored){}
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing these flags lets the dialog's edit texts take focus and bring up the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // API 21 and above: let the content extend behind the status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.card_to_card_view);

        progress = findViewById(R.id.payment_progress);
        backButton2 = findViewById(R.id.ctc_backBtn);
        viewPager = (CTCViewPager) findViewById(R.id.view_pager);
        dots = findViewById(R.id.layoutDots);

        // The back arrow gets its own listener class, which receives the dialog so it can reach
        // the pager through the static accessors.
        backButton2.setOnClickListener(new PagerResetClickListener(CardToCardDialog.this));


        // Page order matches the flow: entry, confirmation, payment, result. next() relies on this
        // order when it advances one page at a time.
        layouts = new int[]{
                R.layout.ctc_1,
                R.layout.ctc_2,
                R.layout.ctc_3,
                R.layout.ctc_4};

        // Draws the dots with the first page active before the adapter is attached, because
        // onPageSelected does not fire for the initial page.
        updateDots(0);

        pagerAdapter = new TutorialPagerAdapter(context, layouts, this);

        viewPager.setAdapter(pagerAdapter);
        // The listener field refers to this dialog, so page changes arrive at onPageSelected and
        // refresh the dots.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    /**
     * Wires the entry page: bank-logo strip, source and destination card fields with saved-card
     * dropdowns, the amount field and its buttons. Some views are found through the dialog window
     * and others through the page's own view. It then applies any destination card or amount
     * preset by CardToCardInitiator.
     */
    public void initSourceCardPage(View view)
    {
        bankList = findViewById(R.id.recycler_view_ctc_banks);
        sourcePanInput = findViewById(R.id.c1_pan);
        destPanInput = findViewById(R.id.c2_pan);
        inquiryButton = view.findViewById(R.id.InquiryBtn);
        sourceBankImage = view.findViewById(R.id.bank_pic_source);
        destBankImage = view.findViewById(R.id.bank_pic_dest);
        amountInputBox = view.findViewById(R.id.amount_ctc);
        bad_bank_warning = view.findViewById(R.id.bad_bank_warning);
        clear_source = findViewById(R.id.clear);
        clear_dest = findViewById(R.id.clear_dest);
        // Turning off long click, together with the action-mode callbacks below, keeps the
        // selection menu for copy and paste off these fields.
        sourcePanInput.setLongClickable(false);
        destPanInput.setLongClickable(false);
        amountInputBox.setLongClickable(false);

        // With more than five supported banks, the looping adapter is used and the strip
        // auto-scrolls. With five or fewer, a plain adapter shows them without scrolling.
        if(dataSource.getFlags().keySet().size()>5){
            recyclerAdapter = new LoopingBankAdapter(listElements);
            RecyclerView.LayoutManager myCarLayoutManager = new SpeedyLinearLayoutManager(context);
            ((LinearLayoutManager) myCarLayoutManager).scrollToPosition(1000);
            // The looping branch first scrolls to position 1000 so the carousel starts away from
            // position zero.
            bankList.setLayoutManager(myCarLayoutManager);
            bankList.setItemAnimator(new DefaultItemAnimator());
            bankList.setAdapter(recyclerAdapter);
            refreshBankList(dataSource.getFlags().keySet());
            // Removing any pending tick before posting keeps a single auto-scroll chain alive if
            // this page is wired again.
            slideHandler.removeCallbacks(slideRunnable);
            // The first tick runs after two seconds; run() then posts each later tick.
            slideHandler.postDelayed(slideRunnable, 2000);
        }else{
            // Only one of recyclerAdapter and recyclerAdapter2 is ever set. refreshBankList picks
            // which one to notify by checking recyclerAdapter for null.
            recyclerAdapter2 = new BankLogoAdapter(listElements);
            RecyclerView.LayoutManager myCarLayoutManager = new SpeedyLinearLayoutManager(context);
            bankList.setLayoutManager(myCarLayoutManager);
            bankList.setItemAnimator(new DefaultItemAnimator());
            bankList.setAdapter(recyclerAdapter2);
            refreshBankList(dataSource.getFlags().keySet());
        }

        // The saved-card adapters get this dialog as their callback, so deletions come back
        // through onStatus (source) and onStatus2 (destination).
        adapter1 = new SavedCardListAdapter(context, R.layout.dropdown_item, dataSource.getItems(), token, this);
        sourcePanInput.setAdapter(adapter1);
        adapter2 = new SavedCardAdapter(context, R.layout.destcard_dropdown_item, dataSource.getProfiles(), token, this);
        destPanInput.setAdapter(adapter2);

        sourcePanInput.setOnClickListener(new FocusDropdownListener(this));

        // Source-field focus and dropdown picks are handled by this dialog's onFocusChange and
        // onItemClick. The destination field uses separate listener classes.
        sourcePanInput.setOnFocusChangeListener(this);
        sourcePanInput.setOnItemClickListener(this);

        destPanInput.setOnClickListener(new ReopenDropdownListener(this));

        destPanInput.setOnFocusChangeListener(new CardFocusListener(this));
        destPanInput.setOnItemClickListener(new BankSelectListener(this));

        // The source watcher gets the cart's flags and the warning layout, plus destPanInput as
        // the next field. The destination watcher gets null for both and amountInputBox as its
        // next field.
        sourcePanInput.addTextChangedListener(new CardBankIconWatcher(sourcePanInput, sourceBankImage, dataSource.getFlags(), bad_bank_warning, destPanInput));

        destPanInput.addTextChangedListener(new CardBankIconWatcher(destPanInput, destBankImage, null, null, amountInputBox));

        // The amount field is formatted as the user types.
        amountInputBox.addTextChangedListener(new AmountFormatWatcher(amountInputBox));

        // The source clear button uses its own listener class, while the destination clear button
        // is routed to onClick below, which empties the destination field.
        clear_source.setOnClickListener(new ClearClickListener(CardToCardDialog.this));
        clear_dest.setOnClickListener(CardToCardDialog.this);

        exitButton = view.findViewById(R.id.exitBtn);
        exitButton.setOnClickListener(new CancelClickListener(CardToCardDialog.this));

        inquiryButton.setOnClickListener(new PaySubmitClickListener(CardToCardDialog.this));

        // The source field uses this dialog's action-mode callbacks, whose onCreateActionMode
        // returns false, so no selection menu starts. Failures while installing any of the three
        // callbacks are ignored.
        try {
            sourcePanInput.setCustomSelectionActionModeCallback(this);
        }
        catch (Exception ignore){}
        try {
            destPanInput.setCustomSelectionActionModeCallback(new DisabledActionModeCallback(CardToCardDialog.this));
        }
        catch (Exception ignore){}
        try {
            amountInputBox.setCustomSelectionActionModeCallback(new NoopActionModeCallback(CardToCardDialog.this));
        }
        catch (Exception ignore){}

        // A non-empty preset destination card is shown and locked: the field and its clear button
        // are disabled, and shouldLockCard keeps onResult from re-enabling it.
        if (!CardToCardInitiator.destinationCard.equals("")){
            destPanInput.setText(CardToCardInitiator.destinationCard);
            destPanInput.setEnabled(false);
            clear_dest.setEnabled(false);
            shouldLockCard = true;

            destBankImage.setVisibility(View.VISIBLE);
            try {
                // If the prefix is missing from cardsList, the null Integer fails to unbox, and
                // the catch shows the default bank logo.
                destBankImage.setImageResource(cardsList.get(CardToCardInitiator.destinationCard.substring(0, 6)));}
            catch (Exception ignore){
                destBankImage.setImageResource(R.drawable.default_bank_pec);
            }
            // Requires at least 16 characters and shows them as four dash-separated groups, e.g.
            // "1234567812345678" becomes "1234-5678-1234-5678".
            destPanInput.setText(CardToCardInitiator.destinationCard.substring(0, 4) + "-" + CardToCardInitiator.destinationCard.substring(4, 8) + "-" + CardToCardInitiator.destinationCard.substring(8, 12) + "-" + CardToCardInitiator.destinationCard.substring(12, 16) + "");
        }
        // An amount of -1 means no preset. Any other value fills the field and locks it, and
        // onResult keeps it disabled.
        if (CardToCardInitiator.amount != -1){
            amountInputBox.setText(CardToCardInitiator.amount+ "");
            amountInputBox.setEnabled(false);
            shouldLockAmount = true;
        }
    }
    /**
     * Wires the confirmation page. The text views filled by onResult(Details, ...) are found
     * through the dialog window. The exit and pay buttons are local here, so the exitButton and
     * payButton fields keep the entry-page and payment-page buttons.
     */
    public void initDestCardPage(View view)
    {
        destPanText = findViewById(R.id.destPanCTC_2);
        destBankText = findViewById(R.id.destBankCTC);
        destNameText = findViewById(R.id.destNameCTC);
        amountText = findViewById(R.id.amountCTC);

        Button exitButton = view.findViewById(R.id.exitBtn);
        Button payButton = view.findViewById(R.id.CTCPayBtn);


        exitButton.setOnClickListener(new ResultClickListener(CardToCardDialog.this));
        payButton.setOnClickListener(new ConfirmClickListener(CardToCardDialog.this));
    }
    /**
     * Wires the card payment page. payButton and keyboard are stored because onResult(Category,
     * ...) re-enables them and relabels the pay button when the payment answer arrives.
     */
    public void initPaymentPage(View view)
    {
        Button exitButton = view.findViewById(R.id.exitBtn);

        keyboard = view.findViewById(R.id.PassKey);
        keyboard.setKeyboardForCTC();
        panInputBox = view.findViewById(R.id.pan);
        payButton = view.findViewById(R.id.Paybutton);
        bankImage = view.findViewById(R.id.bank_pic);
        tspCheckBox = view.findViewById(R.id.user_tsp_ctc);
        TSPLayout = view.findViewById(R.id.TSPLayout_ctc);

        exitButton.setOnClickListener(new RetryClickListener(CardToCardDialog.this));
        payButton.setOnClickListener(new SubmitCardListener(CardToCardDialog.this));
    }
    /**
     * Finds the result page views that onResult(Category, ...) fills and toggles, and applies the
     * bundled font from assets to its message and buttons.
     */
    public void initResultPage(View view)
    {
        resultList = view.findViewById(R.id.FinalResponceLists);
        shareButton = view.findViewById(R.id.share_btn);
        closeButton = view.findViewById(R.id.extbtt);
        resultMessage = view.findViewById(R.id.resultMessage);
        checkMarks = view.findViewById(R.id.checkmarks);
        errorMarks = view.findViewById(R.id.errormarks);
        sharingLayout = view.findViewById(R.id.sharing_layout);

        Typeface face = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
        resultMessage.setTypeface(face);
        closeButton.setTypeface(face);
        shareButton.setTypeface(face);
    }

    /**
     * Fills the prefix-to-logo and prefix-to-label maps. Several prefixes share one drawable or
     * label, and a later put for a key already present replaces the earlier value.
     */
    private void initHashes() {
        cardsList.put("603799", R.drawable.bank_meli_iran_pec);
        cardsList.put("589210", R.drawable.bank_sepah_pec);
        cardsList.put("627648", R.drawable.bank_tosee_saderat_pec);
        cardsList.put("207177", R.drawable.bank_tosee_saderat_pec);
        cardsList.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        cardsList.put("603770", R.drawable.bank_keshavarzi_pec);
        cardsList.put("639217", R.drawable.bank_keshavarzi_pec);
        cardsList.put("628023", R.drawable.bank_maskan_pec);
        cardsList.put("627760", R.drawable.bank_post_nabk_pec);
        cardsList.put("502908", R.drawable.bank_toose_taavon_pec);
        cardsList.put("627412", R.drawable.bank_eghtesad_novin_pec);
        cardsList.put("622106", R.drawable.bank_parsian_pec);
        cardsList.put("627884", R.drawable.bank_parsian_pec);
        cardsList.put("639194", R.drawable.bank_parsian_pec);
        cardsList.put("639347", R.drawable.bank_pasargad_pec);
        cardsList.put("502229", R.drawable.bank_pasargad_pec);
        cardsList.put("627488", R.drawable.bank_karafarin_pec);
        cardsList.put("502910", R.drawable.bank_karafarin_pec);
        cardsList.put("621986", R.drawable.bank_saman_pec);
        cardsList.put("639346", R.drawable.bank_sina_pec);
        cardsList.put("639607", R.drawable.bank_sarmaye_pec);
        cardsList.put("636214", R.drawable.bank_ayande_pec);
        cardsList.put("502806", R.drawable.bank_shahr_pec);
        cardsList.put("504706", R.drawable.bank_shahr_pec);
        cardsList.put("502938", R.drawable.bank_dey_pec);
        cardsList.put("603769", R.drawable.bank_saderat_pec);
        cardsList.put("610433", R.drawable.bank_mellat_pec);
        cardsList.put("991975", R.drawable.bank_mellat_pec);
        cardsList.put("627353", R.drawable.bank_tejarat_pec);
        cardsList.put("589463", R.drawable.bank_refah_pec);
        cardsList.put("627381", R.drawable.bank_ansar_pec);
        cardsList.put("505785", R.drawable.bank_iran_zamin_pec);
        cardsList.put("585983", R.drawable.bank_tejarat_pec);
        cardsList.put("636949", R.drawable.bank_hekmat_pec);
        cardsList.put("505416", R.drawable.bank_gardeshgari_pec);
        cardsList.put("606373", R.drawable.bank_gh_mehr);
        cardsList.put("628157", R.drawable.bank_etebarie_tosee_pec);
        cardsList.put("505801", R.drawable.bank_kosar_pec);
        cardsList.put("639370", R.drawable.bank_mehr_pec);
        cardsList.put("639599", R.drawable.bank_ghavamin_pec);
        cardsList.put("170019", R.drawable.bank_meli_iran_pec);
        cardsList.put("502937", R.drawable.bank_dey_pec);
        cardsList.put("504172", R.drawable.bank_resalat_pec);
        cardsList.put("505809", R.drawable.bank_khavar_pec);
        cardsList.put("606256", R.drawable.bank_melal_pec);
        cardsList.put("672041", R.drawable.bank_saman_pec);

        cardsBankLabel.put("603799", "\u0645\u0644\u06cc");
        cardsBankLabel.put("589210", "\u0633\u067e\u0647");
        cardsBankLabel.put("585983", "\u062a\u062c\u0627\u0631\u062a");
        cardsBankLabel.put("627648", "\u062a\u0648\u0633\u0639\u0647 \u0635\u0627\u062f\u0631\u0627\u062a");
        cardsBankLabel.put("207177", "\u062a\u0648\u0633\u0639\u0647 \u0635\u0627\u062f\u0631\u0627\u062a");
        cardsBankLabel.put("627961", "\u0635\u0646\u0639\u062a \u0648 \u0645\u0639\u062f\u0646");
        cardsBankLabel.put("603770", "\u06a9\u0634\u0627\u0648\u0631\u0632\u06cc");
        cardsBankLabel.put("639217", "\u06a9\u0634\u0627\u0648\u0631\u0632\u06cc");
        cardsBankLabel.put("628023", "\u0645\u0633\u06a9\u0646");
        cardsBankLabel.put("627760", "\u067e\u0633\u062a \u0628\u0627\u0646\u06a9");
        cardsBankLabel.put("502908", "\u062a\u0648\u0633\u0639\u0647 \u062a\u0639\u0627\u0648\u0646");
        cardsBankLabel.put("627412", "\u0627\u0642\u062a\u0635\u0627\u062f \u0646\u0648\u06cc\u0646");
        cardsBankLabel.put("622106", "\u067e\u0627\u0631\u0633\u06cc\u0627\u0646");
        cardsBankLabel.put("627884", "\u067e\u0627\u0631\u0633\u06cc\u0627\u0646");
        cardsBankLabel.put("639194", "\u067e\u0627\u0631\u0633\u06cc\u0627\u0646");
        cardsBankLabel.put("639347", "\u067e\u0627\u0633\u0627\u0631\u06af\u0627\u062f");
        cardsBankLabel.put("502229", "\u067e\u0627\u0633\u0627\u0631\u06af\u0627\u062f");
        cardsBankLabel.put("627488", "\u06a9\u0627\u0631\u0622\u0641\u0631\u06cc\u0646");
        cardsBankLabel.put("502910", "\u06a9\u0627\u0631\u0622\u0641\u0631\u06cc\u0646");
        cardsBankLabel.put("621986", "\u0633\u0627\u0645\u0627\u0646");
        cardsBankLabel.put("639346", "\u0633\u06cc\u0646\u0627");
        cardsBankLabel.put("639607", "\u0633\u0631\u0645\u0627\u06cc\u0647");
        cardsBankLabel.put("636214", "\u0622\u06cc\u0646\u062f\u0647");
        cardsBankLabel.put("502806", "\u0628\u0627\u0646\u06a9 \u0634\u0647\u0631");
        cardsBankLabel.put("504706", "\u0628\u0627\u0646\u06a9 \u0634\u0647\u0631");
        cardsBankLabel.put("502938", "\u062f\u06cc");
        cardsBankLabel.put("603769", "\u0635\u0627\u062f\u0631\u0627\u062a");
        cardsBankLabel.put("610433", "\u0645\u0644\u062a");
        cardsBankLabel.put("991975", "\u0645\u0644\u062a");
        cardsBankLabel.put("627353", "\u062a\u062c\u0627\u0631\u062a");
        cardsBankLabel.put("589463", "\u0631\u0641\u0627\u0647");
        cardsBankLabel.put("627381", "\u0627\u0646\u0635\u0627\u0631");
        cardsBankLabel.put("505785", "\u0627\u06cc\u0631\u0627\u0646 \u0632\u0645\u06cc\u0646");
        cardsBankLabel.put("636949", "\u062d\u06a9\u0645\u062a \u0627\u06cc\u0631\u0627\u0646\u06cc\u0627\u0646");
        cardsBankLabel.put("505416", "\u06af\u0631\u062f\u0634\u06af\u0631\u06cc");
        cardsBankLabel.put("606373", "\u0642\u0631\u0636 \u0627\u0644\u062d\u0633\u0646\u0647 \u0645\u0647\u0631");
        cardsBankLabel.put("628157", "\u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u062a\u0648\u0633\u0639\u0647");
        cardsBankLabel.put("505801", "\u06a9\u0648\u062b\u0631");
        cardsBankLabel.put("639370", "\u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0645\u0647\u0631");
        cardsBankLabel.put("639599", "\u0642\u0648\u0627\u0645\u06cc\u0646");
        cardsBankLabel.put("170019", "\u0645\u0644\u06cc");
        cardsBankLabel.put("502937", "\u062f\u06cc");
        cardsBankLabel.put("504172", "\u0631\u0633\u0627\u0644\u062a");
        cardsBankLabel.put("505801", "\u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u06a9\u0648\u062b\u0631");
        cardsBankLabel.put("505809", "\u062e\u0627\u0648\u0631\u0645\u06cc\u0627\u0646\u0647");
        cardsBankLabel.put("606256", "\u0645\u0644\u0644");
        cardsBankLabel.put("672041", "\u0633\u0627\u0645\u0627\u0646");
    }

    /**
     * Rebuilds the page indicator dots and highlights the one for {@code pageNumber}.
     */
    public void updateDots(int pageNumber)
    {
        // Creates new dot views on every call instead of updating the old ones; removeAllViews
        // below discards the previous set.
        dotsText = new TextView[layouts.length];


        // Both color arrays are indexed by the current page number (0 to 3 here), so each must
        // have an entry for every page.
        int[] colorsActive = context.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = context.getResources().getIntArray(R.array.array_dot_inactive);

        // Dynamically create the dot views
        dots.removeAllViews();
        for (int i = 0; i < dotsText.length; i++)
        {
            dotsText[i] = new TextView(context);
            dotsText[i].setText(Html.fromHtml("&#8226;"));
            dotsText[i].setTextSize(35);
            // Each dot first gets the inactive color for the current page; the dot at pageNumber
            // is then recolored with the matching active color.
            dotsText[i].setTextColor(colorsInactive[pageNumber]);
            dots.addView(dotsText[i]);
        }

        // Highlight the current dot
        if (dotsText.length > 0)
            dotsText[pageNumber].setTextColor(colorsActive[pageNumber]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Called for every page change, including those made by next(), so the dots always follow the
     * visible page.
     */
    @Override
    public void onPageSelected(int position)
    {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Returning false cancels the action mode, so no copy, cut or paste menu appears on the source
     * card field.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {

        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {

    }

    /**
     * Handles the destination clear button only: it empties the destination field and marks that
     * no destination has been picked.
     */
    @Override
    public void onClick(View v)
    {
        destPanInput.setText("");
        selectDest = false;
    }

    /**
     * Handles focus on the source card field. When focus arrives after a saved card was picked,
     * the field and the chosen owner and account are cleared so the user can pick again. It then
     * resets the inquiry button label, shows the exit button, and schedules a DropDownRunnable 100
     * ms later.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
        {
            if(selectSource){
                sourcePanInput.setText("");
                selectSource = false;
                selectedOwnerName = "";
                selectedAccountId = "";
            }

            // Keeps the soft keyboard hidden while the saved-card dropdown is used.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            inquiryButton.setText(R.string.inq_btn);
            exitButton.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new DropDownRunnable(CardToCardDialog.this), 100);
        }
    }

    /**
     * Handles a pick from the source saved-card dropdown. It reads the card's six-digit prefix
     * from its key and looks up the bank id and code in the cart's counts and totals maps. Because
     * those Integer values are unboxed into int fields, the prefix must be present in both maps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        bankNameForResult = dataSource.getItems().get(position).getLabel();
        bankIdForResult = dataSource.getCounts().get(dataSource.getItems().get(position).getKey().substring(0, 6));
        bankCodeForResult = dataSource.getTotals().get(dataSource.getItems().get(position).getKey().substring(0, 6));
        // Owner name and account id are taken only when the card carries an icon value; otherwise
        // the earlier values stay.
        if(dataSource.getItems().get(position).getIcon()!=null) {
            selectedAccountId = dataSource.getItems().get(position).getIcon();
            selectedOwnerName = dataSource.getItems().get(position).getDescription();
        }
        // selectSource is set before the text so that a later focus on the field knows a saved
        // card is shown.
        selectSource = true;
        sourcePanInput.setText(dataSource.getItems().get(position).getValue());
        sourceBankImage.setVisibility(View.VISIBLE);

        try {
            // An unknown prefix makes cardsList return null, which fails to unbox; the catch then
            // shows the default logo.
            sourceBankImage.setImageResource(cardsList.get(dataSource.getItems().get(position).getKey().substring(0, 6)));
            dataSource.getFlags().get(dataSource.getItems().get(position).getKey().substring(0, 6));
        }catch (Exception ignore){
            sourceBankImage.setImageResource(R.drawable.default_bank_pec);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Callback from the source saved-card adapter. Status 0 removes that card from the cart, then
     * builds and attaches a new adapter over the shortened list; any other status shows an error
     * toast.
     */
    @Override
    public void onStatus(int status, int position)
    {
        if (status == 0){
            dataSource.removeItemAt(position);
            adapter1 = new SavedCardListAdapter(context, R.layout.dropdown_item, dataSource.getItems(), token, this);
            sourcePanInput.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        }
        else
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
    }

    /**
     * Same as onStatus, for the destination profiles list and its adapter.
     */
    @Override
    public void onStatus2(int status, int position)
    {
        if (status == 0){
            dataSource.removeProfileAt(position);
            adapter2 = new SavedCardAdapter(context, R.layout.destcard_dropdown_item, dataSource.getProfiles(), token, this);
            destPanInput.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();
        }
        else
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
    }


    /**
     * Rebuilds listElements from the given six-digit prefixes, keeping only those that have a logo
     * in cardsList. For example, three prefixes with one unknown give two logos.
     */
    public void refreshBankList(Set<String> jsonObj) {
        // Cleared first so repeated calls do not duplicate logos.
        listElements.clear();
        for (String key : jsonObj) {
            if(cardsList.get(key)!=null)
                listElements.add(cardsList.get(key));
        }
        // notify whichever adapter was attached to the bank list
        if (recyclerAdapter != null)
            recyclerAdapter.notifyDataSetChanged();
        else recyclerAdapter2.notifyDataSetChanged();
    }

    /**
     * Handles the destination inquiry answer. The entry controls are restored whatever the status,
     * except inputs locked by a preset. Status 0 fills the confirmation page, shows the back
     * arrow, advances one page and stops the auto-scroll; other statuses show the given message.
     */
    @Override
    public void onResult(Details object, int status, String message)
    {
        inquiryButton.setEnabled(true);
        // shouldLockAmount and shouldLockCard keep preset values from becoming editable again.
        if(!shouldLockAmount)
            amountInputBox.setEnabled(true);
        sourcePanInput.setEnabled(true);
        if(!shouldLockCard)
            destPanInput.setEnabled(true);
        progress.setVisibility(View.INVISIBLE);
        inquiryButton.setText("\u0627\u0633\u062a\u0639\u0644\u0627\u0645");
        exitButton.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (status == 0)
        {
            dataListObj = object;
            destPanText.setText(object.getSubtitle());
            destBankText.setText(dataListObj.getAuthor());
            destNameText.setText(object.getTitle());

            // group the amount's digits in threes
            String tr = object.getBody().replaceAll(",", "");
            // Inserts a comma every three digits from the right after removing existing commas.
            // Example: "1234567" gets a comma at index 4 ("1234,567"), then at index 1
            // ("1,234,567"), and the loop stops once i would be negative.
            for(int i = tr.length()-3; i > 0; i-=3)
                tr = tr.substring(0, i) + "," + tr.substring(i);

            amountText.setText(tr);
            backButton2.setVisibility(View.VISIBLE);
            // Advances from the entry page to the confirmation page.
            next();
            // The carousel is stopped once the user leaves the entry page.
            slideHandler.removeCallbacks(slideRunnable);
        }
        else
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles the payment answer. Status 0 restores the pay controls, fills the result list and
     * message, picks success or failure marks by the object's count, sets the close action, hides
     * the back arrow and advances to the result page. Any other status shows a generic toast and
     * re-enables paying so the user can retry.
     */
    @Override
    public void onResult(Category object, int status)
    {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (status == 0)
        {
            keyboard.setEnabled(true);
            payButton.setText("\u067e\u0631\u062f\u0627\u062e\u062a");
            payButton.setEnabled(true);
            progress.setVisibility(View.INVISIBLE);

            resultMessage.setText(object.getName());

            ResponseListAdapter subCategoryAdapter = new ResponseListAdapter(getOwnerActivity(), context, object.getSubcategories());

            resultList.setAdapter(subCategoryAdapter);

            // A count of 0 is treated as success: sharing is enabled and the check mark animates.
            // Any other count hides the list and share button and animates the error mark.
            if (object.getCount() == 0)
            {
                shareButton.setOnClickListener(new StoragePermissionClickListener(CardToCardDialog.this));
                errorMarks.setVisibility(View.GONE);
                checkMarks.setVisibility(View.VISIBLE);
                checkMarks.startAnimation(new ClearTask(CardToCardDialog.this));
            } else {
                resultList.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                checkMarks.setVisibility(View.GONE);
                errorMarks.setVisibility(View.VISIBLE);
                errorMarks.startAnimation(new HideTask(CardToCardDialog.this));
            }

            // The close button gets the result object, so its listener can act on this payment's
            // answer.
            closeButton.setOnClickListener(new TokenConfirmListener(CardToCardDialog.this, object));

            // The back arrow is hidden so the user cannot page back from the result to payment.
            backButton2.setVisibility(View.INVISIBLE);

            next();
            slideHandler.removeCallbacks(slideRunnable);
        }
        else
        {
            // The pager stays on the payment page, and only the controls that were disabled for
            // the request are restored.
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
            progress.setVisibility(View.INVISIBLE);
            payButton.setEnabled(true);
            keyboard.setEnabled(true);
            payButton.setText("\u067e\u0631\u062f\u0627\u062e\u062a");
            payButton.setEnabled(true);
        }
    }

    // Auto-scrolls the bank logo carousel one item every two seconds
    @Override
    public void run() {
        // Each tick moves one position forward; the looping adapter supplies the logos at these
        // large positions.
        slideIndex++;
        bankList.smoothScrollToPosition(slideIndex);
        // Reposts itself every two seconds until onResult removes slideRunnable from slideHandler.
        slideHandler.postDelayed(slideRunnable, 2000);
    }

    /**
     * Moves the pager one page forward; with four pages, calls made on the last page do not move
     * it further.
     */
    private void next()
    {
        // move to next screen
        int current = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(current);
    }
    /**
     * Captures the given view's drawing cache as a bitmap, writes it to a file in the activity's
     * cache directory, and opens a chooser to send it as an image. The same file name is reused,
     * so each call overwrites the previous screenshot.
     */
    public static void shareScreenshot(Activity activity, View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap icon = view.getDrawingCache();

        File file = new File(activity.getCacheDir(), "screenshot" + ".png");

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority, package name plus ".fileprovider", must match a FileProvider declared in
        // the app manifest, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);

        Intent share = new Intent(Intent.ACTION_SEND);
        // Grants the receiving app read access to the content URI, since the file itself is
        // private to this app.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "\u0631\u0633\u06cc\u062f");
        share.putExtra(Intent.EXTRA_TEXT, "\u0631\u0633\u06cc\u062f \u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0627\u0644\u06cc ");
        share.putExtra(Intent.EXTRA_STREAM, uri);

        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * The static accessors below let listener classes that receive this dialog read or change its
     * state. Each getter returns the field itself, not a copy.
     */
    public static String getToken(CardToCardDialog cardDialogClass) {
        return cardDialogClass.token;
    }

    public static int getSourceBankId(CardToCardDialog cardDialogClass) {
        return cardDialogClass.bankIdForResult;
    }

    /**
     * Clears the source-selected flag and always returns false.
     */
    public static boolean resetSourceSelected(CardToCardDialog cardDialogClass) {
        cardDialogClass.selectSource = false;
        return false;
    }

    public static int getSourceBankCode(CardToCardDialog cardDialogClass) {
        return cardDialogClass.bankCodeForResult;
    }

    public static Button getExitButton(CardToCardDialog cardDialogClass) {
        return cardDialogClass.exitButton;
    }

    public static EditText getAmountInput(CardToCardDialog cardDialogClass) {
        return cardDialogClass.amountInputBox;
    }

    public static Cart getDataSource(CardToCardDialog cardDialogClass) {
        return cardDialogClass.dataSource;
    }

    public static String getSelectedBankName(CardToCardDialog cardDialogClass) {
        return cardDialogClass.bankNameForResult;
    }

    public static AutoCompleteTextView getSourcePanInput(CardToCardDialog cardDialogClass) {
        return cardDialogClass.sourcePanInput;
    }

    public static String getSelectedAccountId(CardToCardDialog cardDialogClass) {
        return cardDialogClass.selectedAccountId;
    }

    public static Button getInquiryButton(CardToCardDialog cardDialogClass) {
        return cardDialogClass.inquiryButton;
    }

    public static ProgressBar getProgressBar(CardToCardDialog cardDialogClass) {
        return cardDialogClass.progress;
    }

    public static String getSelectedCardName(CardToCardDialog cardDialogClass) {
        return cardDialogClass.cardNameForResult;
    }

    public static LinearLayout getTspLayout(CardToCardDialog cardDialogClass) {
        return cardDialogClass.TSPLayout;
    }

    public static EditText getPanInput(CardToCardDialog cardDialogClass) {
        return cardDialogClass.panInputBox;
    }

    /**
     * Returns the current page as 1-based, so the entry page is 1 and the result page is 4.
     */
    public static int getCurrentPageNumber(CardToCardDialog cardDialogClass) {
        return cardDialogClass.viewPager.getCurrentItem() + 1;
    }

    public static CTCViewPager getViewPager(CardToCardDialog cardDialogClass) {
        return cardDialogClass.viewPager;
    }

    public static ImageView getBankImage(CardToCardDialog cardDialogClass) {
        return cardDialogClass.bankImage;
    }

    public static CheckBox getTspCheckBox(CardToCardDialog cardDialogClass) {
        return cardDialogClass.tspCheckBox;
    }

    public static ImageView getSourceBankImage(CardToCardDialog cardDialogClass) {
        return cardDialogClass.sourceBankImage;
    }

    public static String getSelectedOwnerName(CardToCardDialog cardDialogClass) {
        return cardDialogClass.selectedOwnerName;
    }

    public static Handler getSlideHandler(CardToCardDialog cardDialogClass) {
        return cardDialogClass.slideHandler;
    }

    public static KeyboardView getKeyboard(CardToCardDialog cardDialogClass) {
        return cardDialogClass.keyboard;
    }

    /**
     * Returns the live prefix-to-logo map as a raw HashMap, so callers look up drawable ids by
     * six-digit card prefix.
     */
    public static HashMap getBankImageByPrefix(CardToCardDialog cardDialogClass) {
        return cardDialogClass.cardsList;
    }

    public static Activity getHostActivity(CardToCardDialog cardDialogClass) {
        return cardDialogClass.ownerActivity;
    }

    public static boolean isSourceSelected(CardToCardDialog cardDialogClass) {
        return cardDialogClass.selectSource;
    }

    public static Button getPayButton(CardToCardDialog cardDialogClass) {
        return cardDialogClass.payButton;
    }

    public static ImageView getBackButton(CardToCardDialog cardDialogClass) {
        return cardDialogClass.backButton2;
    }

    public static ImageView getDestBankImage(CardToCardDialog cardDialogClass) {
        return cardDialogClass.destBankImage;
    }

    public static boolean isDestSelected(CardToCardDialog cardDialogClass) {
        return cardDialogClass.selectDest;
    }

    public static Runnable getSlideRunnable(CardToCardDialog cardDialogClass) {
        return cardDialogClass.slideRunnable;
    }

    public static AutoCompleteTextView getDestPanInput(CardToCardDialog cardDialogClass) {
        return cardDialogClass.destPanInput;
    }

    /**
     * Each setter stores its argument and returns it unchanged.
     */
    public static String setSelectedAccountId(CardToCardDialog cardDialogClass, String paramString) {
        cardDialogClass.selectedAccountId = paramString;
        return paramString;
    }

    public static String setSelectedCardName(CardToCardDialog cardDialogClass, String paramString) {
        cardDialogClass.cardNameForResult = paramString;
        return paramString;
    }

    public static String setSelectedOwnerName(CardToCardDialog cardDialogClass, String paramString) {
        cardDialogClass.selectedOwnerName = paramString;
        return paramString;
    }

    /**
     * Sets whether a destination card has been picked; onClick clears the same flag when the
     * destination field is emptied.
     */
    public static boolean setDestSelected(CardToCardDialog cardDialogClass, boolean selected) {
        cardDialogClass.selectDest = selected;
        return selected;
    }
}
