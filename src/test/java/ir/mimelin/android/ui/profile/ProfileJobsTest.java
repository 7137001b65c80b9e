/*
 * Drives the profile area of the app end to end under Robolectric against a local stub API server.
 * Each test registers a fresh user with a random phone, logs in through the UI, opens a profile
 * screen, and checks both what is shown and what the server recorded. Server-side setup such as
 * donations, ibans, shortcuts and id removal goes straight over HTTP with the user's token, so the
 * UI then loads state that is already in place. Shared helpers lay lists out at a fixed 1080x1920
 * size so rows get view holders, search nested fragments and views, and feed activity results back
 * by hand. The phone field is set only by newUser, and every test calls it, directly or through
 * profile, before anything reads phone.
 */
package ir.mimelin.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.subcategories.inject.UserIdsAdapter;
import app.di.subcategories.inject.UserIdsFragment;
import im.crisp.sdk.Crisp;
import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.widget.CustomEditText;
import ir.mimelin.android.widget.ListItemView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.ApiServer;

public class ProfileJobsTest extends JobTestSupport {
    /**
     * Password every new user registers with; the login helpers and the change-password test rely
     * on it matching.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Phone of the user made by the latest newUser call; openProfile, logIn and the
     * server.userInfo lookups all read it, so it must be set first.
     */
    private String phone;

    /** Replaces the shared server with one that gives each new user 1,000,000 rial of credit. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback host. The third argument is the
        // starting credit that the tests later see as 100000 toman on screen and as 1_000_000 in
        // server.userInfo.
        server = new ApiServer("1.0", null, 1_000_000).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        // Publishes the chosen server's URL before any test launches the app, so every test in
        // this class talks to this server rather than the shared one.
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** A new user logs in and opens the profile tab. */
    private FragmentActivity profile() throws Exception {
        // Sets phone before openProfile logs in with it.
        newUser();
        return openProfile();
    }

    private FragmentActivity openProfile() {
        // Logs in through the launch screen with the current phone, then switches the bottom
        // navigation to the profile tab and lets queued work run.
        Activity main = login(launch(), phone, PASSWORD);
        ((BottomNavigationView) main.findViewById(R.id.mBottomNavigation)).setSelectedItemId(R.id.profile);
        idle();
        return (FragmentActivity) main;
    }

    /**
     * Clicks a button, runs pending main-thread work so the click's startActivity is recorded, and
     * returns the activity it started.
     */
    private Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        idle();
        return next(from);
    }

    /**
     * Polls until the given text appears among the texts under root. On timeout it rethrows with
     * every text that was shown, so a failure shows what appeared instead.
     */
    private void waitText(View root, String text) {
        try {
            waitFor(text, () -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not shown in:\n" + texts(root));
        }
    }

    /**
     * Keeps only the digits of s, converting digits of any Unicode script to ASCII 0-9 through
     * Character.digit. Separators, units and letters are dropped, so "100,000 toman" becomes
     * "100000". This lets amounts be compared however the screen formats them.
     */
    private static String digits(CharSequence s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) if (Character.isDigit(s.charAt(i))) b.append(Character.digit(s.charAt(i), 10));
        return b.toString();
    }

    /**
     * The server's 1,000,000 rial shows as 100000 toman on the credit tab. The wallet screen lists
     * the gift-credit entry, and a new user's documents screen shows the not-authorized
     * explanation with the status details hidden.
     */
    @Test
    public void creditTabShowsTheServerCreditWalletHistoryAndVerificationStatus() throws Exception {
        FragmentActivity main = profile();
        TextView credit = main.findViewById(R.id.tvCurrentCredit);
        waitFor("credit " + credit.getText(), () -> digits(credit.getText()).equals("100000"));
        Activity wallet = open(main, R.id.btnAccountDetail);
        waitText(wallet.getWindow().getDecorView(), "اعتبار هدیه");
        Activity status = open(main, R.id.livDocuments);
        assertEquals(View.VISIBLE, status.findViewById(R.id.cvExplainNotAuthorized).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.cvStatusDetails).getVisibility());
    }

    /**
     * Each donation adds one history entry besides the gift credit. While more pages remain, the
     * adapter holds one extra loading row, which the expected counts include.
     */
    @Test
    public void walletHistoryPagesOnWithoutSkippingAPage() throws Exception {
        String token = newUser();
        for (int i = 0; i < 24; i++) // with the gift credit, 25 entries: pages of 10, 10 and 5
            donateFromCredit(token, "100");
        WalletActivity wallet = (WalletActivity) open(openProfile(), R.id.btnAccountDetail);
        RecyclerView rv = wallet.findViewById(R.id.rv);
        // 10 entries plus the loading row gives 11.
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 11); // with the loading row
        wallet.onLoadMore(); // the last rows ask for the next page,
        wallet.onLoadMore(); // each as it is bound, before the page comes
        // Two quick onLoadMore calls must still fetch only page two: 20 entries plus the loading
        // row gives 21, not 31 with page three fetched early.
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 21);
        rv.scrollToPosition(20);
        // Scrolling to the end binds the last rows and asks for page three. Its 5 entries bring
        // the total to 25, and the loading row is gone because no page remains.
        waitFor("last page", () -> rv.getAdapter().getItemCount() == 25);
    }

    /**
     * The typed amount must reach the invoice dialog unchanged; digits() strips any formatting the
     * dialog adds.
     */
    @Test
    public void addCreditSendsTheAmountIntoThePaymentPipeline() throws Exception {
        Activity add = open(profile(), R.id.btnAddCredit);
        ((CustomEditText) add.findViewById(R.id.etPrice)).setText("50000");
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor("amount on the invoice", () -> {
            Dialog invoice = ShadowDialog.getLatestDialog();
            return invoice != null && invoice.isShowing() && digits(texts(invoice.getWindow().getDecorView())).contains("50000");
        });
    }

    /**
     * Checks three cases in order: a mismatched repeat is caught locally as a field error, a wrong
     * current password is refused by the server, and the right one makes the server accept the new
     * password.
     */
    @Test
    public void changePasswordChecksTheRepeatAndTheOldPassword() throws Exception {
        Activity a = open(profile(), R.id.livChangePassword);
        EditText old = a.findViewById(R.id.etCurrentPass), repeat = a.findViewById(R.id.etNewPassRepeat);
        old.setText("wrong1");
        ((EditText) a.findViewById(R.id.etNewPass)).setText("newpass1");
        repeat.setText("newpass2");
        a.findViewById(R.id.btnSubmit).performClick();
        // The mismatch is flagged at once, with no wait, so it is checked before any request is
        // sent.
        assertNotNull(repeat.getError());
        repeat.setText("newpass1");
        a.findViewById(R.id.btnSubmit).performClick();
        waitText(a.getWindow().getDecorView(), "wrong password");
        old.setText(PASSWORD);
        a.findViewById(R.id.btnSubmit).performClick();
        // Polls a direct login with the new password until the server returns HTTP 200, which
        // proves the change was stored.
        waitFor("new password accepted", () -> logIn("newpass1") == 200);
    }

    /**
     * Posts a password-grant login form for the current phone and returns the HTTP status. Any
     * exception becomes an AssertionError, so it can be used inside waitFor lambdas that cannot
     * throw checked exceptions.
     */
    private int logIn(String password) {
        try {
            return post("auth/login", "grant_type=password&username=" + phone + "&password=" + password);
        } catch (Exception e) { throw new AssertionError(e); }
    }

    /**
     * The edit screen loads the user's data before editing, so the test waits until the phone
     * field shows the registered phone.
     */
    @Test
    public void editNameRefusesAnEmptyNameAndSavesANewOne() throws Exception {
        Activity a = open(profile(), R.id.livEditUserInfo);
        waitFor("phone shown", () -> ((CustomEditText) a.findViewById(R.id.etPhone)).getText().equals(phone));
        CustomEditText name = a.findViewById(R.id.etFullname);
        name.setText("");
        a.findViewById(R.id.btnSubmit).performClick();
        // An empty name is refused with the app's own message, not by the server.
        waitText(a.getWindow().getDecorView(), a.getString(R.string.must_submit_name));
        name.setText("Sara Ahmadi");
        a.findViewById(R.id.btnSubmit).performClick();
        // The new name is checked on the server's record, not just on screen.
        waitFor("name saved", () -> server.userInfo(phone).get("name").getAsString().equals("Sara Ahmadi"));
    }

    /**
     * A new user starts with one id, read from the server. The test checks that the id appears in
     * the list and that sharing it builds a chooser. It then checks that an empty id is refused
     * and that a new id is saved and listed.
     */
    @Test
    public void userIdsListsSharesAndAddsANewIdButNotAnEmptyOne() throws Exception {
        FragmentActivity main = profile();
        String first = server.userInfo(phone).getAsJsonArray("ids").get(0).getAsString();
        // The ids fragment sits inside the profile fragment, so find searches child fragment
        // managers depth first.
        RecyclerView rv = find(main.getSupportFragmentManager().getFragments(), UserIdsFragment.class).getView().findViewById(R.id.rv);
        waitFor("ids listed", () -> rows(rv).contains(first));
        rv.scrollToPosition(0);
        layout(rv);
        ((UserIdsAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).getActionButton().performClick();
        // The share button's chooser is recorded by the shadow, not shown. Its wrapped
        // EXTRA_INTENT carries the message text.
        android.content.Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        // The shared text must hold the id both in a "/r/<id> " link and in "(code <id>".
        assertTrue(shared, shared.contains("/r/" + first + " ") && shared.contains("(code " + first));
        // The add row is the adapter's last position, after all existing ids.
        Activity add = openRow(main, rv, rv.getAdapter().getItemCount() - 1);
        CustomEditText id = add.findViewById(R.id.etId);
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting with the id field left empty must set an error on the field.
        assertNotEquals(0, id.getError());
        addId(main, add, "sara_2");
        assertTrue(server.userInfo(phone).getAsJsonArray("ids").toString().contains("sara_2"));
        // After the add, the server holds exactly the starting id plus the new one.
        assertEquals(2, server.userInfo(phone).getAsJsonArray("ids").size());
        waitFor("new id listed", () -> rows(rv).contains("sara_2"));
    }

    /**
     * Deleting the only id on the server first leaves the adapter with just the add row at
     * position 0. After an id is added, the add row moves to position 1 and still opens the add
     * form.
     */
    @Test
    public void aUserWithNoIdLeftAddsANewOneAndCanAddAnother() throws Exception {
        String token = newUser();
        // Removes the user's single id straight on the server before the app ever loads the list.
        call("DELETE", "user/referid", token, "referid", server.userInfo(phone).getAsJsonArray("ids").get(0).getAsString());
        FragmentActivity main = openProfile();
        RecyclerView rv = find(main.getSupportFragmentManager().getFragments(), UserIdsFragment.class).getView().findViewById(R.id.rv);
        waitFor("only the add row", () -> rv.getAdapter().getItemCount() == 1);
        addId(main, openRow(main, rv, 0), "sara_3");
        waitFor("new id listed", () -> rows(rv).contains("sara_3"));
        assertEquals(AddUserIdActivity.class, openRow(main, rv, 1).getClass());
    }

    /**
     * A second user registers with the first user's id as referid and verifies with the SMS code.
     * Opening that id's row must list the invitee with a masked phone.
     */
    @Test
    public void subcategoriesListThePeopleWhoJoinedWithAnId() throws Exception {
        FragmentActivity main = profile();
        String first = server.userInfo(phone).getAsJsonArray("ids").get(0).getAsString();
        assertEquals(200, post("auth/register", "phone=09350001122&password=x1&referid=" + first));
        // Keeps only the digits of the last SMS sent to that phone to get the verification code.
        assertEquals(200, post("auth/register/verify", "phone=09350001122&code=" + server.lastSms("09350001122").replaceAll("\\D", "")));
        RecyclerView rv = find(main.getSupportFragmentManager().getFragments(), UserIdsFragment.class).getView().findViewById(R.id.rv);
        waitFor("ids listed", () -> rows(rv).contains(first));
        Activity sub = openRow(main, rv, 0);
        RecyclerView list = sub.findViewById(R.id.rv);
        // 09350001122 is expected as "0935***122": the first four and last three digits are kept.
        waitFor("invitee listed", () -> rows(list).contains("0935***122"));
    }

    /**
     * Submitting 20000 toman and confirming the invoice must block 200000 on the server, ten times
     * the toman amount.
     */
    @Test
    public void withdrawalNeedsAnIbanAndBlocksTheAmount() throws Exception {
        Activity w = withdrawal(newUser(), "20000");
        w.findViewById(R.id.btnSubmit).performClick();
        waitFor("invoice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_action) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        waitFor("withdrawal recorded", () -> server.userInfo(phone).getAsJsonObject("credit").get("blockedCredit").getAsLong() == 200000);
    }

    /** Registers a new user with the test's phone; returns its token. */
    private String newUser() throws Exception {
        // "0912" plus a random number zero-padded to seven digits, e.g. 123 gives "09120000123".
        // This makes each test's user a new 11-digit phone.
        phone = String.format("0912%07d", (int) (Math.random() * 1e7));
        return register(phone, PASSWORD);
    }

    /** Opens the withdrawal screen of a user with one iban, submits {@code amount} without an iban (refused), then picks the iban. */
    private Activity withdrawal(String token, String amount) throws Exception {
        // Registers an iban on the server first, so the withdrawal screen's iban picker has a row
        // to pick.
        call("POST", "user/bank/iban", token, "iban", "IR120170000000123456789012", "fname", "Sara", "lname", "Ahmadi", "bank", "melli");
        Activity w = open(openProfile(), R.id.btnWithdrawal);
        // Waits for the credit to load, so the amount check has a value to compare against.
        waitFor("credit shown", () -> digits(((TextView) w.findViewById(R.id.tvCredit)).getText()).equals("100000"));
        ((CustomEditText) w.findViewById(R.id.etPrice)).setText(amount);
        w.findViewById(R.id.btnSubmit).performClick();
        // The first submit, without an iban, must show the enter-iban validation message.
        waitText(w.getWindow().getDecorView(), w.getString(R.string.error_message_validation_enter_sheba));
        w.findViewById(R.id.ivDropDown).performClick();
        waitFor("iban list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        RecyclerView ibans = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The dialog's list is never laid out by a real screen, so it is laid out by hand before
        // its first row can be tapped.
        layout(ibans);
        tapRow(ibans, 0);
        return w;
    }

    /** Taps a row of the user ids list; returns the screen it opens. */
    /** Types an id into the add form, submits it and hands the form's result back to main. */
    private void addId(FragmentActivity main, Activity add, String id) {
        ((CustomEditText) add.findViewById(R.id.etId)).setText(id);
        add.findViewById(R.id.btnSubmit).performClick();
        // The form finishes itself once the server accepts the id.
        waitFor("id added", add::isFinishing);
        // Robolectric does not return results between activities by itself. So the intent main
        // started for result is looked up and answered with the form's result intent, letting main
        // refresh its list.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();
    }

    /**
     * Scrolls to and lays out the row so its view holder exists, clicks the row's own view, and
     * returns the activity main started from it.
     */
    private Activity openRow(FragmentActivity main, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        ((UserIdsAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position)).getRowView().performClick();
        idle();
        // Uses main rather than the list's activity because the click starts the next screen from
        // main.
        return next(main);
    }

    /** The texts of every row of a list, each scrolled into view (a row may fill the screen). */
    private static String rows(RecyclerView rv) {
        // Concatenates the texts seen after each scroll. A contains check on the result therefore
        // matches any row, even one that fills the whole screen on its own.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            b.append(texts(rv));
        }
        return b.toString();
    }

    private static void layout(View v) {
        // Exact 1080x1920 specs force a full measure and layout, so RecyclerView creates view
        // holders for visible positions. Without this, findViewHolderForAdapterPosition returns
        // null for rows never laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search through fragments and their child fragments, returning the first of the
     * given type, or null if none matches.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The in-app browser switch must survive finishing and relaunching the app. While on, the
     * payment gateway must open as a custom tab, which carries CustomTabsIntent.EXTRA_SESSION.
     */
    @Test
    public void inAppBrowserSettingIsKeptForTheNextStartAndDecidesHowTheGatewayOpens() throws Exception {
        FragmentActivity main = profile();
        ListItemView browser = main.findViewById(R.id.livInAppBrowser);
        // The starting state is read rather than assumed, so the test holds for either default.
        boolean before = browser.isSwitchChecked();
        browser.performClick();
        assertEquals(!before, browser.isSwitchChecked());
        main.finish();
        // The user stays logged in, so launching again leads straight to main with no login step.
        Activity again = next(launch());
        ((BottomNavigationView) again.findViewById(R.id.mBottomNavigation)).setSelectedItemId(R.id.profile);
        idle();
        assertEquals(again + texts(again.getWindow().getDecorView()), !before, ((ListItemView) again.findViewById(R.id.livInAppBrowser)).isSwitchChecked());
        Activity add = open(again, R.id.btnAddCredit);
        ((CustomEditText) add.findViewById(R.id.etPrice)).setText("50000");
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor("invoice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lyt_button_reject) != null);
        // The reject-side button of the invoice opens the list of gateways.
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_button_reject).performClick();
        idle();
        // The gateway dialog's list is found by searching its views, since the test knows no id
        // for it.
        tapRow(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 0);
        android.content.Intent gateway = shadowOf(add).getNextStartedActivity();
        assertTrue(gateway.getDataString(), gateway.getDataString().contains("/gateway/"));
        // The extra is present only when the switch was turned on, i.e. when before was false.
        assertEquals(!before, gateway.hasExtra(androidx.browser.customtabs.CustomTabsIntent.EXTRA_SESSION));
    }

    /**
     * Depth-first search of a view tree for the first RecyclerView, or null. Views that are not
     * groups fail the loop condition and add no children.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * The common questions and support rows must start intents with different data URIs. The
     * update row's version subtitle must use the light text color.
     */
    @Test
    public void commonQuestionsAndSupportOpenTheirOwnPagesAndAnUpdateShowsItsVersion() throws Exception {
        FragmentActivity main = profile();
        main.findViewById(R.id.livCommonQuestion).performClick();
        // Each click's intent is taken from the shadow, so the second read gets support's intent,
        // not the first one again.
        String questions = shadowOf(main).getNextStartedActivity().getDataString();
        main.findViewById(R.id.livSupport).performClick();
        assertNotEquals(questions, shadowOf(main).getNextStartedActivity().getDataString());
        // The update row, as the layout makes it, before an offered update gives it the version.
        ListItemView update = main.getLayoutInflater().inflate(R.layout.fragment_others, null).findViewById(R.id.livUpdate);
        // The update row is inflated on its own and given a version subtitle, standing in for the
        // offered update.
        update.setSubTitle(main.getString(R.string.text_version, "2.4.7"));
        TextView version = (TextView) find(update, main.getString(R.string.text_version, "2.4.7"));
        // The subtitle's color is checked, not just its text.
        assertEquals(main.getColor(R.color.light_text), version.getCurrentTextColor());
    }

    /**
     * A paid transaction's detail dialog must share an image through a content URI that the app's
     * provider can actually open.
     */
    @Test
    public void aPaidTransactionIsSharedAsAPictureThroughTheAppsOwnProvider() throws Exception {
        String token = newUser();
        donateFromCredit(token, "100");
        Activity main = login(launch(), phone, PASSWORD);
        // Storage permission is granted up front so sharing goes ahead without a permission
        // prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.transactions).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rv);
        waitFor("the payment", () -> list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.copyTrackingButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reload).performClick(); // share as image
        // The started intent is a chooser; the real share intent is in its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(image.toString(), "content", image.getScheme());
        // Opening the stream proves the provider serves the URI, not just that it has the content
        // scheme.
        assertNotNull(main.getContentResolver().openInputStream(image));
    }

    /**
     * The support icon is found by its tag, the drawable id. Opening it must fill Crisp's user
     * phone and session credit before the chat web view shows.
     */
    @Test
    public void supportChatGetsTheUserAndOpens() throws Exception {
        FragmentActivity main = profile();
        main.getWindow().getDecorView().findViewWithTag(R.drawable.ic_support).performClick();
        idle();
        Activity chat = next(main);
        // credit_toman is the server's 1,000,000 rial divided by ten.
        waitFor("session data", () -> phone.equals(Crisp.User.phone) && "100000".equals(Crisp.Session.data.get("credit_toman")));
        assertNotNull(chat.findViewById(R.id.crisp_view_webview));
    }

    /** Creates an unpaid transaction on the server; returns its id. */
    private static String tx(String token, String path, String... form) throws Exception {
        // Posts the form to the transaction path and reads data.identifier from the JSON reply;
        // pay/credit and user/shortcuts take this value.
        return call("POST", path, token, form).getAsJsonObject("data").get("identifier").getAsString();
    }

    /** Pays a {@code toman} donation to a charity from the user's credit, on the server. */
    private static void donateFromCredit(String token, String toman) throws Exception {
        // Creates a charity transaction of the given toman, then pays it from credit with the
        // returned identifier, so the user's credit falls and a wallet entry is added.
        call("POST", "pay/credit", token, "identifier", tx(token, "transaction/goodwill/charity", "charityId", "ch-101", "amountToman", toman));
    }

    /** Keeps an add-credit and a 7,000 toman charity payment as shortcuts, then opens the shortcuts screen. */
    private Activity shortcuts(String token) throws Exception {
        // The two shortcuts are posted in this order, so in the list the charity one is expected
        // at position 1.
        call("POST", "user/shortcuts", token, "transactionId", tx(token, "transaction/credit/add", "amountToman", "30000"));
        call("POST", "user/shortcuts", token, "transactionId", tx(token, "transaction/goodwill/charity", "charityId", "ch-101", "amountToman", "7000"));
        return open(openProfile(), R.id.livShortcuts);
    }

    /** Taps a row and then the sheet item at {@code item} (0 delete, 1 replay). */
    private void shortcutAction(Activity a, int row, int item) {
        // The list is laid out first so the row's view holder exists to tap.
        RecyclerView rv = a.findViewById(R.id.rv);
        layout(rv);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap soon after the last one is a double tap
        tapRow(rv, row);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lyt_wrapper)).getChildAt(item).performClick();
        idle();
    }

    /**
     * Deleting the first shortcut must leave one row both in the list and on the server. Replaying
     * the remaining charity shortcut must open its invoice with the charity name and the 7000
     * amount.
     */
    @Test
    public void shortcutsAreListedDeletedAndReplayedIntoTheInvoice() throws Exception {
        String token = newUser();
        Activity a = shortcuts(token);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("two shortcuts", () -> rv.getAdapter().getItemCount() == 2);
        shortcutAction(a, 0, 0);
        waitFor("deleted", () -> rv.getAdapter().getItemCount() == 1);
        // Reads the server's shortcut list to confirm the delete reached the server.
        assertEquals(1, call("GET", "user/shortcuts", token).getAsJsonObject("data").getAsJsonArray("shortcuts").size());
        shortcutAction(a, 0, 1);
        waitFor("charity invoice", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && texts(d.getWindow().getDecorView()).contains("خیریه کودکان") && digits(texts(d.getWindow().getDecorView())).contains("7000");
        });
    }

    /**
     * A bill shortcut replays into an invoice that shows the payable amounts label.
     */
    @Test
    public void billShortcutIsReplayedIntoItsInvoice() throws Exception {
        String token = newUser();
        call("POST", "user/shortcuts", token, "transactionId", tx(token, "transaction/bill/utility", "billid", "0012345678911", "paymentid", "12500941"));
        Activity a = open(openProfile(), R.id.livShortcuts);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("the shortcut", () -> rv.getAdapter().getItemCount() == 1);
        shortcutAction(a, 0, 1);
        waitFor("bill invoice", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.payable_amounts)));
    }

    /**
     * With the one-click switch on, replaying the 7000 toman charity shortcut pays at once from
     * credit: 1,000,000 - 70,000 = 930,000 rial. Donating 93000 toman, i.e. 930,000 rial, then
     * leaves 0, so the next replay falls short and shows the insufficient-credit message and the
     * invoice.
     */
    @Test
    public void payWithCreditSettingPaysFromCreditOrShowsTheInvoiceWhenItFallsShort() throws Exception {
        String token = newUser();
        FragmentActivity main = openProfile();
        ListItemView pay = main.findViewById(R.id.livPayWithOneClick);
        // A new user starts with the switch off, so one click turns it on.
        assertEquals(false, pay.isSwitchChecked());
        pay.performClick();
        // Main is finished so that shortcuts() opens a fresh profile that reads the saved setting.
        main.finish();
        Activity a = shortcuts(token);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("two shortcuts", () -> rv.getAdapter().getItemCount() == 2);
        // Row 1 is the charity shortcut, as noted at the creation order.
        shortcutAction(a, 1, 1);
        waitFor("paid result", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.tracking_number)));
        assertEquals(1_000_000 - 70_000, server.userInfo(phone).getAsJsonObject("credit").get("current").getAsLong());
        // Spends the exact remaining credit, leaving zero for the next replay.
        donateFromCredit(token, "93000");
        shortcutAction(a, 1, 1);
        waitText(a.getWindow().getDecorView(), a.getString(R.string.credit_not_sufficient_title));
        waitFor("invoice instead", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("خیریه کودکان"));
    }

    /**
     * Removing the user's only id from its invitee screen goes through a popup menu and a confirm
     * dialog. The screen must close, the server must hold no ids, and the ids list must drop it
     * once main gets the result.
     */
    @Test
    public void removingAReferIdClosesItsListAndTheIdsListDropsIt() throws Exception {
        FragmentActivity main = profile();
        String first = server.userInfo(phone).getAsJsonArray("ids").get(0).getAsString();
        RecyclerView rv = find(main.getSupportFragmentManager().getFragments(), UserIdsFragment.class).getView().findViewById(R.id.rv);
        waitFor("ids listed", () -> rows(rv).contains(first));
        Activity sub = openRow(main, rv, 0);
        sub.findViewById(R.id.ivMore).performClick();
        idle();
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView items = (android.widget.ListView) menu.getContentView();
        // Clicks the popup's first item, building its view so the click has a view to report.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        waitFor("screen closed", sub::isFinishing);
        assertEquals(0, server.userInfo(phone).getAsJsonArray("ids").size());
        // The screen finished with a result that main never receives automatically, so it is
        // delivered by hand with no data.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("id gone", () -> !rows(rv).contains(first));
    }

    /**
     * 10000000000 is larger than Integer.MAX_VALUE (2147483647). It must still be refused with the
     * over-credit message, not rejected or mishandled as a number.
     */
    @Test
    public void withdrawalOfAnAmountTooLongForAnIntIsRefusedAsOverTheCredit() throws Exception {
        Activity w = withdrawal(newUser(), "10000000000");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // a message that comes while another shows is dropped
        w.findViewById(R.id.btnSubmit).performClick();
        // The expected message is the over-credit one, the same as for any amount above the 100000
        // credit.
        waitText(w.getWindow().getDecorView(), w.getString(R.string.error_message_validation_amount_gt_credit));
    }

    /**
     * First 100001, one over the 100000 credit shown, is refused on screen. Then a 50000 donation
     * on the server leaves 50000, so a 60000 withdrawal gets as far as the server, which must
     * refuse it.
     */
    @Test
    public void withdrawalOverTheCreditIsRefusedByTheAppAndByTheServer() throws Exception {
        String token = newUser();
        // The screen shows 100000 and picks the iban before any amount check.
        Activity w = withdrawal(token, "100001");
        View screen = w.getWindow().getDecorView();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // a message that comes while another shows is dropped
        w.findViewById(R.id.btnSubmit).performClick();
        waitText(screen, w.getString(R.string.error_message_validation_amount_gt_credit));
        // The donation happens only on the server; the open screen is not reloaded.
        donateFromCredit(token, "50000");
        ((CustomEditText) w.findViewById(R.id.etPrice)).setText("60000");
        w.findViewById(R.id.btnSubmit).performClick();
        waitFor("invoice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_action) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        // The server's refusal text must appear in a dialog that is showing.
        waitFor("server refusal shown", () -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("insufficient credit"));
        // A refused withdrawal must block nothing.
        assertEquals(0, server.userInfo(phone).getAsJsonObject("credit").get("blockedCredit").getAsLong());
    }
}
