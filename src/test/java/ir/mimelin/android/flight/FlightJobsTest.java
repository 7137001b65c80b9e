package ir.mimelin.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import app.di.flight.cities.SearchFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.cards.LoggedInSupport;
import ir.mimelin.android.widget.ClickableTextView;
import ir.mimelin.android.widget.FlightCell;
import app.flight.booking.model.PassengerRequest;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListView;
import ir.mimelin.android.ui.vitrin.flight.FlightActivity;
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity;
import com.alirezaafkar.sundatepicker.components.JDF;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.net.InetAddress;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.server.ApiServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class FlightJobsTest extends LoggedInSupport {

    private FlightActivity openFlight() throws Exception {
        Activity main = loggedInMain();
        click(main.getWindow().getDecorView(), main.getString(R.string.insurance_flight));
        Activity flight = next(main);
        assertEquals(FlightActivity.class, flight.getClass());
        return (FlightActivity) flight;
    }

    private static SearchFragment search(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SearchFragment) return (SearchFragment) f;
        throw new AssertionError("no search fragment");
    }

    /** Types into the city list and picks the first airport found. */
    private void pick(CitiesListView view, boolean origin, String typed, String shown) {
        (origin ? view.getOriginEdit() : view.getDestinationEdit()).setText(typed);
        waitFor("airports for " + typed, () -> texts(view).contains(shown));
        tap(view, shown);
    }

    /** Taps the row showing {@code text} of a list whose rows take taps through a touch listener. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView list = (RecyclerView) v.getParent();
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void searchWithoutCitiesOpensNoResults() throws Exception {
        FlightActivity flight = openFlight();
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        for (androidx.fragment.app.Fragment f : flight.getSupportFragmentManager().getFragments())
            assertTrue(f instanceof SearchFragment);
    }

    /** Searches tomorrow's Tehran–Mashhad flights, picks the 16:45 one and opens its passengers screen. */
    /** Turns the wheels of the Persian date picker shown and confirms. */
    private static void pickDate(int... ymd) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < 3; i++) wheels.get(i).setValue(ymd[i]);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private FlightActivity passengers() throws Exception { return passengers(0); }

    private FlightActivity passengers(int children) throws Exception {
        FlightActivity flight = openFlight();
        SearchFragment form = search(flight);
        for (int i = 0; i < children; i++) click(form.passengerCountViewChild, "+");
        form.etOrigin.performClick();
        Intent request = shadowOf(flight).peekNextStartedActivityForResult().intent;
        CitiesListActivity cities = (CitiesListActivity) next(flight);
        pick(cities.mView, true, "Mehrabad", "Tehran");
        pick(cities.mView, false, "Mashhad", "Khorasan Razavi");
        assertTrue(cities.isFinishing());
        shadowOf(flight).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle();
        form.etDepartureDate.performClick();
        idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        JDF tomorrow = new JDF(day);
        pickDate(tomorrow.getIranianYear(), tomorrow.getIranianMonth(), tomorrow.getIranianDay());
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        waitFor("flights", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.flights_count, 2)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String shown = texts(flight.getWindow().getDecorView());
        assertTrue(shown, shown.contains("16:45") && shown.contains("21,000,000 Toman"));
        View cell = find(flight.getWindow().getDecorView(), "16:45");
        while (!(cell instanceof FlightCell)) cell = (View) cell.getParent();
        find(cell, flight.getString(R.string.select_flight)).performClick();
        waitFor("passengers", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.passengers_info_title)));
        waitFor("passenger rows", () -> fragment(flight).getAdapter().getItemCount() == 1 + children);
        return flight;
    }

    @Test
    public void searchShowsTheServersFlights() throws Exception {
        FlightActivity flight = passengers();
        String shown = texts(flight.getWindow().getDecorView());
        assertTrue(shown, shown.contains("21,000,000 Toman") && shown.contains(flight.getString(R.string.title_price)) && !shown.contains("%1$s"));
    }

    private static PassengersInformationFragment fragment(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PassengersInformationFragment) return (PassengersInformationFragment) f;
        throw new AssertionError("no passengers fragment");
    }

    /** Taps the first passenger row and returns the form it opens. */
    private SelectInformationActivity form(FlightActivity flight) {
        fragment(flight).rvResults.getChildAt(0).performClick();
        return (SelectInformationActivity) next(flight);
    }

    /** Types into the form's shown fields in order (Persian first and last name, English ones, national id) and confirms. */
    private static void fill(SelectInformationActivity form, String... values) {
        List<EditText> fields = new ArrayList<>();
        edits(form.passengerInfoView, fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        form.btnSubmit.performClick();
        idle();
    }

    private static void edits(View v, List<EditText> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void newPassengerIsReservedBookedAndInvoiced() throws Exception {
        FlightActivity flight = passengers();
        fragment(flight).rvResults.getChildAt(0).performClick();
        Intent request = shadowOf(flight).peekNextStartedActivityForResult().intent;
        SelectInformationActivity form = (SelectInformationActivity) next(flight);
        form.passengerInfoView.getSexualityView().performClick();
        fill(form, "علی", "رضایی", "Ali", "Rezaei", "0012345678");
        assertTrue(form.isFinishing());
        shadowOf(flight).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertTrue(texts(fragment(flight).rvResults).contains("Ali Rezaei"));
        click(flight.getWindow().getDecorView(), flight.getString(R.string.next));
        waitFor("invoice", () -> dialogTexts().contains("MR. ALI REZAEI\n21,000,000 Toman"));
        String booked = serverCall("GET", "transaction", null);
        assertTrue(booked, booked.contains("\"priceRial\":\"210000000\"") && booked.contains("\"firstNameFa\":\"علی\",\"lastNameFa\":\"رضایی\",\"passengerType\":\"adult\",\"title\":\"MR\",\"dateOfBirth\":\"\",\"nationalId\":\"0012345678\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        idle();
        tapRow(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0);
        assertTrue(shadowOf(flight).getNextStartedActivity().getDataString().contains("/gateway/"));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(flight);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(flight);
        waitFor("unpaid ticket", () -> dialogTexts().contains("W51063"));
        assertTrue(dialogTexts().contains("21,000,000 Toman"));
    }

    @Test
    public void incompletePassengersAreRefused() throws Exception {
        FlightActivity flight = passengers();
        click(flight.getWindow().getDecorView(), flight.getString(R.string.next));
        assertTrue(texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.passenger_info_incomplete, 1)));
        SelectInformationActivity form = form(flight);
        fill(form, "", "رضایی", "Ali", "Rezaei", "0012345678");
        assertEquals(form.getString(R.string.error_label_first_name_empty), form.passengerInfoView.getGivenNameLayout().getError().toString());
        fill(form, "علی", "رضایی", "Ali", "Rezaei", "001234567");
        List<EditText> fields = new ArrayList<>();
        edits(form.passengerInfoView, fields);
        assertEquals(form.getString(R.string.error_label_ssn_invalid), fields.get(4).getError().toString());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void childNeedsABirthDate() throws Exception {
        FlightActivity flight = passengers(1);
        fragment(flight).rvResults.getChildAt(1).performClick();
        SelectInformationActivity form = (SelectInformationActivity) next(flight);
        fill(form, "سارا", "رضایی", "Sara", "Rezaei", "0012345679");
        ClickableTextView birth = first(form.passengerInfoView, ClickableTextView.class);
        assertEquals(form.getString(R.string.error_label_birth_date_empty), birth.getError().toString());
        birth.performClick();
        idle();
        pickDate(1398, 5, 10);
        fill(form);
        assertTrue(form.isFinishing());
        assertEquals("1398-05-10", ((PassengerRequest) shadowOf(form).getResultIntent().getSerializableExtra("passenger")).getDateOfBirth());
    }

    /** Reserves and books a seat of tomorrow's 07:30 Tehran–Mashhad flight for the test user on the server; returns the transaction id. */
    private static String bookOnServer(boolean pay) throws Exception {
        if (server.lastSms(PHONE) == null) register(PHONE, PASSWORD);
        String reserve = serverCall("POST", "airline/flight/reserve", "adultsCount=1&departureFlightId=IR452-" + java.time.LocalDate.now().plusDays(1));
        String id = serverCall("POST", "airline/flight/book", "{\"departureRequestNumber\":\"" + reserve.replaceAll("(?s).*\"departureRequestNumber\":\"([^\"]+)\".*", "$1")
                + "\",\"passengerData\":[{\"firstName\":\"Sara\",\"lastName\":\"Karimi\",\"firstNameFa\":\"سارا\",\"lastNameFa\":\"کریمی\",\"passengerType\":\"adult\","
                + "\"title\":\"MS\",\"nationalId\":\"0098765432\",\"nationality\":\"IR\"}]}").replaceAll("(?s).*\"identifier\":\"([^\"]+)\".*", "$1");
        if (pay) serverCall("POST", "pay/credit", "identifier=" + id);
        return id;
    }

    @Test
    public void previousPassengerFillsTheRow() throws Exception {
        bookOnServer(false);
        FlightActivity flight = passengers();
        waitFor("previous passengers", () -> texts(fragment(flight).rvResults).contains(flight.getString(R.string.previous_passengers)));
        click(fragment(flight).rvResults, flight.getString(R.string.previous_passengers));
        RecyclerView sheet = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(texts(sheet).contains("MS. سارا کریمی\n0098765432"));
        tapRow(sheet, 0);
        assertTrue(texts(fragment(flight).rvResults).contains("Sara Karimi"));
        click(flight.getWindow().getDecorView(), flight.getString(R.string.next));
        waitFor("invoice", () -> dialogTexts().contains("MS. SARA KARIMI"));
    }

    @Test
    public void paidTicketDownloadsFromTheTransactionsList() throws Exception {
        Activity main = loggedInMain();
        bookOnServer(false);
        String paid = bookOnServer(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.transactions).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rv);
        waitFor("tickets", () -> list.getAdapter().getItemCount() >= 2);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        tapRow(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadButton).performClick();
        idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.transaction_not_paid)));
        assertEquals(0, shadowOf(downloads).getRequestCount());
        tapRow(list, 0);
        assertTrue(dialogTexts(), dialogTexts().contains("IR452") && dialogTexts().contains("07:30"));
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadButton).performClick();
        waitFor("download", () -> shadowOf(downloads).getRequestCount() == 1);
        Cursor c = downloads.query(new DownloadManager.Query());
        c.moveToFirst();
        assertTrue(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/ticket/" + paid + ".pdf"));
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer("1.0", null, 1_000_000_000L).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        System.setProperty("api.base.url", server.baseUrl());
    }
}
