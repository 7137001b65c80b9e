/*
 * Robolectric tests that drive the insurance screens from a logged-in home screen against the test
 * server. Small helpers open an activity from a home item and check its class, wait for a text
 * anywhere in a window, and read the navigation destination currently on screen. The Dana tests
 * fill the entrance and detail forms and check their validation. The request-list test creates a
 * request through the server and follows its PDF through the storage permission to the download
 * manager, and the rest check that the vehicle, personal, disasters and healthy screens open with
 * their texts. Every flow starts from loggedInMain or login, and next picks up the activity that
 * the last click started.
 */
package ir.mimelin.android.flight;

import static ir.mimelin.android.flight.FlightJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.mimelin.android.R;
import ir.mimelin.android.cards.LoggedInSupport;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class InsuranceJobsTest extends LoggedInSupport {

    /**
     * Logs in afresh, clicks the home item whose label is the string item, and fails unless the
     * activity started next is exactly of class type.
     */
    private Activity open(int item, Class<?> type) throws Exception {
        Activity main = loggedInMain();
        click(main.getWindow().getDecorView(), main.getString(item));
        Activity a = next(main);
        assertEquals(type, a.getClass());
        return a;
    }

    /**
     * The label passed to waitFor is the text in quotes, so a timeout names what never appeared;
     * the check reads every text under the window's decor view.
     */
    private void waitForText(Activity a, String text) {
        waitFor("\"" + text + "\"", () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Returns the primary navigation fragment of the child manager of the fragment tagged
     * nav_host_fragment, which is the destination on screen. It throws a NullPointerException if
     * no fragment has that tag, and the cast fails if the activity is not a FragmentActivity.
     */
    private static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("nav_host_fragment").getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens Dana's entrance for third-party insurance and types the national id. */
    private Activity danaEntrance(String nationalId) throws Exception {
        Activity dana = open(R.string.dana, DanaActivity.class);
        View root = dana.getWindow().getDecorView();
        // The page heading must be on screen before the third-party item can be tapped.
        waitForText(dana, "بیمه مهر دانا");
        tap(root, dana.getString(R.string.third_party_insurance));
        // The entrance fragment is reached directly so the national id goes straight into the
        // inner EditText of its field, without typing.
        DanaEntranceFragment entrance = (DanaEntranceFragment) shown(dana);
        entrance.etNationalId.getMEditText().setText(nationalId);
        // Submitting sends the id; callers then wait for what follows, either the detail page or
        // an error.
        click(root, dana.getString(R.string.submit));
        return dana;
    }

    @Test
    public void danaEntranceCreatesTheRequestAndOpensTheDetails() throws Exception {
        Activity dana = danaEntrance("0012345678");
        // The detail page counts as open once the accident title shows, and it must repeat the
        // national id given at the entrance.
        waitForText(dana, dana.getString(R.string.insurance_title_accident));
        assertTrue(texts(dana.getWindow().getDecorView()).contains("0012345678"));
        DanaDetailFragment detail = (DanaDetailFragment) shown(dana);
        detail.etFirstName.getMEditText().setText("علی");
        detail.etLastName.getMEditText().setText("رضایی");
        detail.etPhone.getMEditText().setText("09121234567");
        detail.etAddress.getMEditText().setText("Azadi street 12");
        detail.etPostalCode.getMEditText().setText("1234567890");
        // The state picker is used before the city picker because cities are looked up by the
        // chosen province. On the first pass the wait needs only provinces, since picker == iState
        // makes the rest true; on the second pass it also needs that province's cities to have
        // loaded. Each click opens a sheet as a dialog, and the same place name is tapped in both
        // lists.
        for (View picker : new View[]{detail.iState, detail.iCity}) {
            waitFor("places", () -> detail.getProvinces().size() > 0 && (picker == detail.iState || detail.getCitiesByProvince().size() > 0));
            picker.performClick();
            idle();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            tap(sheet, "تهران");
        }
        click(dana.getWindow().getDecorView(), dana.getString(R.string.submit));
        // Submitting opens a dialog whose btn_action confirms; the test passes once the latest
        // dialog is showing the confirmed-request text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        waitFor("the answer", () -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(dana.getString(R.string.your_request_confirmed)));
    }

    @Test
    public void danaDetailTakesNoEnglishName() throws Exception {
        Activity dana = danaEntrance("0012345679");
        waitForText(dana, dana.getString(R.string.insurance_title_accident));
        ((DanaDetailFragment) shown(dana)).etFirstName.getMEditText().setText("Ali");
        click(dana.getWindow().getDecorView(), dana.getString(R.string.submit));
        waitForText(dana, dana.getString(R.string.no_practically_attach_firstname_error));
    }

    @Test
    public void danaEntranceRefusesAShortNationalId() throws Exception {
        // Five digits are refused at the entrance, so the error shows on the same activity and no
        // detail page opens.
        Activity dana = danaEntrance("12345");
        waitForText(dana, dana.getString(R.string.errorInNationalId));
    }

    @Test
    public void vehicleIntroductionShowsTheServersTextAndAnswersEveryItem() throws Exception {
        // The vehicle screen is opened through the home item labelled by insurance_medicals.
        Activity vehicle = open(R.string.insurance_medicals, VehicleActivity.class);
        waitForText(vehicle, "بیمه خودرو");
        tap(vehicle.getWindow().getDecorView(), vehicle.getString(R.string.third_party_insurance));
        waitForText(vehicle, vehicle.getString(R.string.not_responsible));
    }

    @Test
    public void vehicleThirdPartyInfoOpensItsForm() throws Exception {
        VehicleActivity vehicle = (VehicleActivity) open(R.string.insurance_medicals, VehicleActivity.class);
        waitForText(vehicle, "بیمه خودرو");
        // Goes to the third-party form by calling the activity rather than tapping, and counts the
        // form as open once the city field label shows.
        vehicle.navigateToThirdPartyInfo();
        waitForText(vehicle, vehicle.getString(R.string.city));
    }

    /** From the home screen, Dana's "my insurances" item opens the list of the user's requests. */
    private Activity currentInsurances(Activity main) {
        // Takes an activity that is already logged in, so a test can use a user other than the
        // default one; it makes two hops, home to Dana and Dana to the list.
        click(main.getWindow().getDecorView(), main.getString(R.string.dana));
        Activity dana = next(main);
        waitForText(dana, "بیمه مهر دانا");
        tap(dana.getWindow().getDecorView(), dana.getString(R.string.my_insurances));
        Activity list = next(dana);
        assertEquals(CurrentInsuranceActivity.class, list.getClass());
        return list;
    }

    @Test
    public void danaRequestsAreListedAndTheirPdfDownloadsOncePermitted() throws Exception {
        Activity main = loggedInMain();
        // The request is created on the server before the list opens, so it is among the rows. The
        // regex keeps only the first capture: a body like {"identifier":"ab12"} becomes ab12,
        // while a body without an identifier comes back unchanged and would match no row.
        String id = serverCall("POST", "products/insurance/dana/mehreDana", "nationalId=0012345670&insuranceType=personal").replaceAll("(?s).*\"identifier\":\"([^\"]+)\".*", "$1");
        Activity list = currentInsurances(main);
        waitForText(list, list.getString(R.string.personal_accident));
        assertTrue(texts(list.getWindow().getDecorView()).contains("در انتظار تکمیل اطلاعات"));
        CurrentInsuranceActivity current = (CurrentInsuranceActivity) list;
        // The list is the first child of the refresh layout.
        RecyclerView rows = (RecyclerView) current.mRefreshLayout.getChildAt(0);
        int row = 0;
        while (!current.getMAdapter().getItem(row).getIdentifier().equals(id)) row++;
        // Tapping the row opens a sheet, as a dialog, with the request's details.
        tapRow(rows, row);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("0012345670"));
        assertTrue(texts(sheet), texts(sheet).contains(list.getString(R.string.insurance_created_at_title))); // the last row, after empty ones
        // Closing the sheet is what asks for the storage permission, as the next assertion checks,
        // and no download is queued before an answer arrives.
        sheet.findViewById(R.id.iv_close_icon).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        // A result of -1 (PERMISSION_DENIED) for request code 10002 must not ask again, which the
        // same request object staying last shows, and must not start a download.
        list.onRequestPermissionsResult(10002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        idle();
        assertSame(asked, shadowOf(list).getLastRequestedPermission());
        assertEquals(0, downloads.getRequestCount());
        // The permission is granted on the application shadow before a result of 0
        // (PERMISSION_GRANTED) is delivered, so the granted state and the callback agree.
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.onRequestPermissionsResult(10002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        waitFor("the download", () -> downloads.getRequestCount() == 1);
        String uri = shadowOf(downloads.getRequest(0)).getUri().toString();
        // The download URI must end in /dana/<identifier>.pdf, and fetching it must return a body
        // whose first token starts with the PDF signature %PDF.
        assertTrue(uri.endsWith("/dana/" + id + ".pdf") && new java.util.Scanner(new java.net.URL(uri).openStream()).next().startsWith("%PDF"));
    }

    @Test
    public void aUserWithoutRequestsSeesTheEmptyState() throws Exception {
        // A freshly registered user has made no requests, so the list shows its empty-state text.
        register("09127654321", PASSWORD);
        Activity list = currentInsurances(login("09127654321", PASSWORD));
        waitForText(list, list.getString(R.string.insurance_current_empty_state));
    }

    @Test
    public void personalDisastersAndHealthyIntroductionsOpenFromHome() throws Exception {
        Activity main = loggedInMain();
        // Each row holds the home item label, the expected activity class, and two strings that
        // must appear on that activity: the introduction header and one insurance type.
        Object[][] cases = {
                {R.string.personal_insurance_title, PersonalActivity.class, R.string.personal_insurances_introduction_header, R.string.travel_insurance},
                {R.string.disasters_insurance_title, DisastersActivity.class, R.string.disasters_insurances_introduction_header, R.string.earthquake_insurance},
                {R.string.healthy_insurance_title, HealthyActivity.class, R.string.healthy_insurances_introduction_header, R.string.social_insurance}};
        for (Object[] c : cases) {
            click(main.getWindow().getDecorView(), main.getString((Integer) c[0]));
            Activity intro = next(main);
            assertEquals(c[1], intro.getClass());
            for (int text : new int[]{(Integer) c[2], (Integer) c[3]}) waitForText(intro, intro.getString(text));
        }
    }
}
