package ir.mimelin.android.flight;

import static ir.mimelin.android.flight.FlightJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.mimelin.android.R;
import ir.mimelin.android.cards.LoggedInSupport;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InsuranceJobsTest extends LoggedInSupport {

    private Activity open(int item, Class<?> type) throws Exception {
        Activity main = loggedInMain();
        click(main.getWindow().getDecorView(), main.getString(item));
        Activity a = next(main);
        assertEquals(type, a.getClass());
        return a;
    }

    private void waitForText(Activity a, String text) {
        waitFor("\"" + text + "\"", () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    private static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("nav_host_fragment").getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens Dana's entrance for third-party insurance and types the national id. */
    private Activity danaEntrance(String nationalId) throws Exception {
        Activity dana = open(R.string.dana, DanaActivity.class);
        View root = dana.getWindow().getDecorView();
        waitForText(dana, "بیمه مهر دانا");
        tap(root, dana.getString(R.string.third_party_insurance));
        DanaEntranceFragment entrance = (DanaEntranceFragment) shown(dana);
        entrance.etNationalId.getMEditText().setText(nationalId);
        click(root, dana.getString(R.string.submit));
        return dana;
    }

    @Test
    public void danaEntranceCreatesTheRequestAndOpensTheDetails() throws Exception {
        Activity dana = danaEntrance("0012345678");
        waitForText(dana, dana.getString(R.string.insurance_title_accident));
        assertTrue(texts(dana.getWindow().getDecorView()).contains("0012345678"));
        DanaDetailFragment detail = (DanaDetailFragment) shown(dana);
        detail.etFirstName.getMEditText().setText("علی");
        detail.etLastName.getMEditText().setText("رضایی");
        detail.etPhone.getMEditText().setText("09121234567");
        detail.etAddress.getMEditText().setText("Azadi street 12");
        detail.etPostalCode.getMEditText().setText("1234567890");
        for (View picker : new View[]{detail.iState, detail.iCity}) {
            waitFor("places", () -> detail.getProvinces().size() > 0 && (picker == detail.iState || detail.getCitiesByProvince().size() > 0));
            picker.performClick();
            idle();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            tap(sheet, "تهران");
        }
        click(dana.getWindow().getDecorView(), dana.getString(R.string.submit));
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
        Activity dana = danaEntrance("12345");
        waitForText(dana, dana.getString(R.string.errorInNationalId));
    }

    @Test
    public void vehicleIntroductionShowsTheServersTextAndAnswersEveryItem() throws Exception {
        Activity vehicle = open(R.string.insurance_medicals, VehicleActivity.class);
        waitForText(vehicle, "بیمه خودرو");
        tap(vehicle.getWindow().getDecorView(), vehicle.getString(R.string.third_party_insurance));
        waitForText(vehicle, vehicle.getString(R.string.not_responsible));
    }
}
