/*
 * Drives the flight booking screens end to end under Robolectric, against a stub API server that
 * startServer launches once for the class. The helpers build on each other. openFlight reaches
 * FlightActivity from a logged-in main screen. results fills the search form and waits for the
 * flight list; city picks come from CitiesListActivity results handed back by hand, and dates come
 * from the date picker dialog. passengers then selects the 16:45 flight and waits for the
 * passenger rows. Tests read the screen through texts and wait on waitFor. bookOnServer creates
 * bookings with direct serverCall requests, so the app later finds them on the server.
 */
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

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment;

import androidx.fragment.app.FragmentActivity;
import app.di.flight.cities.SearchFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.cards.LoggedInSupport;
import ir.mimelin.android.widget.ClickableTextView;
import ir.mimelin.android.widget.FlightCell;
import app.flight.booking.model.Airport;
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

    /**
     * Taps the entry labelled insurance_flight on the logged-in main screen, and fails unless the
     * next started activity is FlightActivity.
     */
    private FlightActivity openFlight() throws Exception {
        Activity main = loggedInMain();
        click(main.getWindow().getDecorView(), main.getString(R.string.insurance_flight));
        Activity flight = next(main);
        assertEquals(FlightActivity.class, flight.getClass());
        return (FlightActivity) flight;
    }

    /**
     * Returns the first attached SearchFragment, so callers can reach the form's fields directly.
     * It throws AssertionError when none is attached.
     */
    private static SearchFragment search(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SearchFragment) return (SearchFragment) f;
        throw new AssertionError("no search fragment");
    }

    /** Types into the city list and picks the first airport found. */
    private void pick(CitiesListView view, boolean origin, String typed, String shown) {
        (origin ? view.getOriginEdit() : view.getDestinationEdit()).setText(typed);
        // Rows for the typed text appear only after a lookup, so the tap waits until the shown
        // label is on screen.
        waitFor("airports for " + typed, () -> texts(view).contains(shown));
        tap(view, shown);
    }

    /** Taps the row showing {@code text} of a list whose rows take taps through a touch listener. */
    static void tap(View root, String text) {
        // Climbs from the view holding the text to the item view whose parent is the RecyclerView.
        // The touch then lands on that row, at coordinates in the list's own frame, since getLeft
        // and getTop are relative to the parent.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView list = (RecyclerView) v.getParent();
        // Centre of the row; for example, left 0 and width 1080 give x = 540.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, reads as a tap. That is far below the
        // long-press timeout, and with no movement it is not a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Depth-first and pre-order, so pickers are added in layout order. pickDate relies on that
     * order to read indexes 0, 1 and 2 as year, month and day.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void searchWithoutCitiesOpensNoResults() throws Exception {
        FlightActivity flight = openFlight();
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        // Every attached fragment must still be the search form; if a results fragment had been
        // added, this loop would fail.
        for (androidx.fragment.app.Fragment f : flight.getSupportFragmentManager().getFragments())
            assertTrue(f instanceof SearchFragment);
    }

    /** Turns the wheels of the Persian date picker shown and confirms. */
    private static void pickDate(int... ymd) {
        // Assumes the latest dialog is the date picker opened just before; any other dialog type
        // fails the cast.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < 3; i++) { // each turn reports itself, as a turn by hand does, and narrows the wheels after it
            NumberPicker wheel = wheels.get(i);
            // The previous value is kept because the listener is told the before and after pair,
            // as in a real turn.
            int old = wheel.getValue();
            wheel.setValue(ymd[i]);
            // Passes wheel.getValue() rather than ymd[i], so the listener hears the value the
            // wheel really holds once setValue has fitted it to the wheel's range.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
        }
        // The positive button confirms the date into whatever field opened the picker.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Adults only: one passenger row.
     */
    private FlightActivity passengers() throws Exception { return passengers(0); }

    /**
     * Builds a one-way search with the given number of child passengers, then moves on to the
     * passenger step.
     */
    private FlightActivity passengers(int children) throws Exception {
        FlightActivity flight = results(children, 0);
        String shown = texts(flight.getWindow().getDecorView());
        // The 16:45 flight at 21,000,000 Toman must be listed before its button is tapped.
        assertTrue(shown, shown.contains("16:45") && shown.contains("21,000,000 Toman"));
        select(flight, "16:45", R.string.select_flight);
        waitFor("passengers", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.passengers_info_title)));
        // One adult row plus one row for each child; for example, children = 1 waits for 2 rows.
        waitFor("passenger rows", () -> fragment(flight).getAdapter().getItemCount() == 1 + children);
        return flight;
    }

    /** Searches tomorrow's Tehran–Mashhad flights (round trip: back {@code back} days later) and waits for the list. */
    private FlightActivity results(int children, int back) throws Exception {
        FlightActivity flight = openFlight();
        SearchFragment form = search(flight);
        // Each tap on the "+" inside passengerCountViewChild adds one child.
        for (int i = 0; i < children; i++) click(form.passengerCountViewChild, "+");
        // Tapping the trip type switches the form to round trip, which shows the return date
        // field.
        if (back > 0) form.tripTypeView.performClick();
        // One visit to the city list fills both ends: Mehrabad goes into the origin edit and
        // Mashhad into the destination edit.
        choose(flight, form.etOrigin, "Mehrabad", "Tehran", "Mashhad", "Khorasan Razavi");
        form.etDepartureDate.performClick();
        idle();
        // Tomorrow, as Iranian year, month and day.
        pickDate(inDays(1));
        if (back > 0) {
            form.etReturnDate.performClick();
            idle();
            // The return date lies 1 + back days ahead; back = 3 gives 4 days from today.
            pickDate(inDays(1 + back));
        }
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        // A round trip heads its list with departure_flights_count, a one-way search with
        // flights_count. In both cases the wait is for a count of 2.
        int count = back > 0 ? R.string.departure_flights_count : R.string.flights_count;
        waitFor("flights", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(count, 2)));
        // Runs the main looper a further 500 ms, so work posted with a delay after the list
        // appears also runs before the caller acts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return flight;
    }

    /** Taps a city field of the form, picks the airports typed (an origin first when it is the origin field) and hands them back. */
    private void choose(FlightActivity flight, View field, String... typedShown) {
        field.performClick();
        // Peeks at the intent started for a result without removing it. It is kept so the city
        // list's result can be delivered for that same request.
        Intent request = shadowOf(flight).peekNextStartedActivityForResult().intent;
        CitiesListActivity cities = (CitiesListActivity) next(flight);
        // Only the first pair, and only when the field is the origin, is typed into the origin
        // edit; every other pair goes to the destination edit. From etDestination, even the first
        // pair goes to the destination edit.
        for (int i = 0; i < typedShown.length; i += 2) pick(cities.mView, i == 0 && field == search(flight).etOrigin, typedShown[i], typedShown[i + 1]);
        // After the last pick, the city list must already be finishing itself.
        assertTrue(cities.isFinishing());
        // Robolectric does not pass results between activities on its own, so the city list's
        // result code and intent are handed to the flight screen here.
        shadowOf(flight).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle();
    }

    /**
     * Converts the date n days from today to the Iranian calendar with JDF. The result is in year,
     * month, day order, matching the wheel order pickDate expects.
     */
    private static int[] inDays(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, n);
        JDF d = new JDF(day);
        return new int[]{d.getIranianYear(), d.getIranianMonth(), d.getIranianDay()};
    }

    /** Taps the button (its text {@code button}) of the listed flight leaving at {@code time}. */
    private static void select(FlightActivity flight, String time, int button) {
        // Finds the time text, climbs to its FlightCell and looks for the button only inside that
        // cell, so the tap hits the right flight when several are listed.
        View cell = find(flight.getWindow().getDecorView(), time);
        while (!(cell instanceof FlightCell)) cell = (View) cell.getParent();
        find(cell, flight.getString(button)).performClick();
    }

    @Test
    public void roundTripShowsReturnFlightsAfterTheDepartureIsPicked() throws Exception {
        FlightActivity flight = results(0, 3);
        // With back = 3, the return is 4 days ahead, so today through the return day makes 5
        // entries in the days strip.
        assertEquals("days from today to the return date", 5, result(flight).getDaysAdapter().getItemCount());
        // Choosing the 16:45 departure with its select_return button leads to the return list,
        // which must hold one flight.
        select(flight, "16:45", R.string.select_return);
        waitFor("return flights", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.return_flights_count, 1)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        select(flight, "10:15", R.string.complete);
        // The passengers step is recognised by the round-trip total; the same total must also be
        // inside the passengers fragment's own view.
        waitFor("passengers", () -> texts(flight.getWindow().getDecorView()).contains("39,500,000 Toman"));
        assertTrue(texts(fragment(flight).getView()).contains("39,500,000 Toman"));
    }

    @Test
    public void resultsFollowTheChosenSortAndFilters() throws Exception {
        FlightActivity flight = results(0, 0);
        View list = result(flight).getView();
        // Before any sort is chosen, 07:30 is listed above 16:45.
        assertTrue(texts(list).indexOf("07:30") < texts(list).indexOf("16:45"));
        // The first floating action button in the results opens the sort popup; descending price
        // is picked from it.
        first(list, FloatingActionButton.class).performClick();
        click(shadowOf(flight.getApplication()).getLatestPopupWindow().getContentView(), flight.getString(R.string.sort_by_price_desc));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String shown = texts(list);
        assertTrue(shown, shown.indexOf("16:45") < shown.indexOf("07:30"));
        // The 14–18 time filter must leave one flight, 16:45.
        filter(flight, flight.getString(R.string.flightFilterTime1418), null);
        shown = texts(list);
        assertTrue(shown, shown.contains(flight.getString(R.string.flights_count, 1)) && shown.contains("16:45") && !shown.contains("07:30"));
        // The time filter goes back to all and an airline row is tapped; after that only 07:30 may
        // remain.
        filter(flight, flight.getString(R.string.all), "ایران ایر");
        shown = texts(list);
        assertTrue(shown, shown.contains("07:30") && !shown.contains("16:45"));
    }

    /**
     * Same lookup as search, for the results fragment.
     */
    private static FlightResultFragment result(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof FlightResultFragment) return (FlightResultFragment) f;
        throw new AssertionError("no results");
    }

    /** Opens the filter sheet from the toolbar, taps a time option and, if given, an airline, and applies. */
    private static void filter(FlightActivity flight, String time, String airline) {
        // The toolbar item labelled properties_sorting opens the filter sheet; the looper then
        // runs 100 ms so the sheet is shown before it is read.
        click(flight.getWindow().getDecorView(), flight.getString(R.string.properties_sorting));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, time);
        // Airline rows take taps through a touch listener, so tap is used here rather than click.
        if (airline != null) tap(sheet, airline);
        click(sheet, flight.getString(R.string.done));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void cityListSearchesByNameAndOffersTheLastThreeAirports() throws Exception {
        FlightActivity flight = results(0, 0);
        // Back from the results returns to the filled search form.
        flight.onBackPressed();
        idle();
        SearchFragment form = search(flight);
        // A single pair from the origin field: Dastgheib is typed into the origin edit.
        choose(flight, form.etOrigin, "Dastgheib", "Fars");
        form.etDestination.performClick();
        Intent request = shadowOf(flight).peekNextStartedActivityForResult().intent;
        CitiesListActivity cities = (CitiesListActivity) next(flight);
        // The recent airports list already offers Khorasan Razavi from the earlier search.
        assertTrue(texts(cities.mView.getSelectedList()).contains("Khorasan Razavi"));
        cities.mView.getDestinationEdit().setText("Beheshti");
        // The wait ends when the Beheshti results have replaced the Fars row typed before.
        waitFor("airports for Beheshti", () -> texts(cities.mView).contains("Isfahan") && !texts(cities.mView).contains("Fars"));
        // While a search is typed, the recent list's Khorasan Razavi is no longer on screen.
        assertTrue(texts(cities.mView).contains("Isfahan") && !texts(cities.mView).contains("Khorasan Razavi"));
        tap(cities.mView, "Isfahan");
        // The result is handed back by hand, because choose would not allow the checks in between.
        shadowOf(flight).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Searching with the new pair, then going back, brings the form up again for the next city
        // visit.
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        flight.onBackPressed();
        idle();
        form.etOrigin.performClick();
        CitiesListActivity again = (CitiesListActivity) next(flight);
        RecyclerView recent = again.mView.getSelectedList();
        assertEquals(3, recent.getAdapter().getItemCount());
        String shown = texts(recent);
        // Both new airports must be among the three, together with exactly one of Tehran and
        // Khorasan Razavi; the != acts as an exclusive or.
        assertTrue(shown, shown.contains("Fars") && shown.contains("Isfahan") && shown.contains("Tehran") != shown.contains("Khorasan Razavi"));
        click(recent, "Fars");
        // Tapping a recent airport returns it at once as the origin extra, here with IATA code
        // SYZ.
        assertEquals("SYZ", ((Airport) shadowOf(again).getResultIntent().getSerializableExtra("origin")).getIataCode());
    }

    @Test
    public void roundTripNeedsAReturnDate() throws Exception {
        FlightActivity flight = openFlight();
        SearchFragment form = search(flight);
        form.tripTypeView.performClick();
        // Turning on round trip shows the return date field, which is left empty here.
        assertEquals(View.VISIBLE, form.etReturnDate.getVisibility());
        choose(flight, form.etOrigin, "Mehrabad", "Tehran", "Mashhad", "Khorasan Razavi");
        // With no dates picked, search must not add any other fragment.
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        for (androidx.fragment.app.Fragment f : flight.getSupportFragmentManager().getFragments())
            assertTrue(f instanceof SearchFragment);
    }

    @Test
    public void searchShowsTheServersFlights() throws Exception {
        FlightActivity flight = passengers();
        String shown = texts(flight.getWindow().getDecorView());
        // No leftover "%1$s" on screen means every shown format string received its argument.
        assertTrue(shown, shown.contains("21,000,000 Toman") && shown.contains(flight.getString(R.string.title_price)) && !shown.contains("%1$s"));
    }

    /**
     * Same lookup as search, for the passengers fragment.
     */
    private static PassengersInformationFragment fragment(FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PassengersInformationFragment) return (PassengersInformationFragment) f;
        throw new AssertionError("no passengers fragment");
    }

    /** Taps the first passenger row and returns the form it opens. */
    private SelectInformationActivity form(FlightActivity flight) {
        // getChildAt counts the laid-out rows, so 0 is the first visible row and not necessarily
        // adapter position 0.
        fragment(flight).rvResults.getChildAt(0).performClick();
        return (SelectInformationActivity) next(flight);
    }

    /** Types into the form's shown fields in order (Persian first and last name, English ones, national id) and confirms. */
    private static void fill(SelectInformationActivity form, String... values) {
        List<EditText> fields = new ArrayList<>();
        // Only visible fields, in tree order, so the values line up with the fields as shown.
        edits(form.passengerInfoView, fields);
        // Extra fields keep their text. fill(form) with no values only presses submit.
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        form.btnSubmit.performClick();
        idle();
    }

    private static void edits(View v, List<EditText> out) {
        // Skips the whole subtree of any view that is not VISIBLE, so hidden fields cannot shift
        // the indexes callers use.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog exists or the latest one has closed, so contains checks inside
        // waitFor simply stay false.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void newPassengerIsReservedBookedAndInvoiced() throws Exception {
        FlightActivity flight = passengers();
        fragment(flight).rvResults.getChildAt(0).performClick();
        Intent request = shadowOf(flight).peekNextStartedActivityForResult().intent;
        SelectInformationActivity form = (SelectInformationActivity) next(flight);
        // The sex selector is tapped before filling; the booking checked below carries the title
        // MR.
        form.passengerInfoView.getSexualityView().performClick();
        fill(form, "علی", "رضایی", "Ali", "Rezaei", "0012345678");
        assertTrue(form.isFinishing());
        // Delivers the form's result to the flight screen, as choose does for the city list.
        shadowOf(flight).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertTrue(texts(fragment(flight).rvResults).contains("Ali Rezaei"));
        click(flight.getWindow().getDecorView(), flight.getString(R.string.next));
        // The invoice dialog shows the upper-case English name with the price on the next line.
        waitFor("invoice", () -> dialogTexts().contains("MR. ALI REZAEI\n21,000,000 Toman"));
        String booked = serverCall("GET", "transaction", null);
        // 21,000,000 Toman shown on screen is 210,000,000 rial on the server (one toman is ten
        // rial). The adult's birth date goes out empty.
        assertTrue(booked, booked.contains("\"priceRial\":\"210000000\"") && booked.contains("\"firstNameFa\":\"علی\",\"lastNameFa\":\"رضایی\",\"passengerType\":\"adult\",\"title\":\"MR\",\"dateOfBirth\":\"\",\"nationalId\":\"0012345678\""));
        // The invoice's second button leads to a list of payment choices. Tapping its first row
        // must start a browser intent to a /gateway/ address.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        idle();
        tapRow(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0);
        assertTrue(shadowOf(flight).getNextStartedActivity().getDataString().contains("/gateway/"));
        // Pausing and resuming stands in for the return from the browser, after which the unpaid
        // ticket dialog is expected.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(flight);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(flight);
        waitFor("unpaid ticket", () -> dialogTexts().contains("W51063"));
        assertTrue(dialogTexts().contains("21,000,000 Toman"));
    }

    @Test
    public void incompletePassengersAreRefused() throws Exception {
        FlightActivity flight = passengers();
        // Next with an unfilled row must report passenger 1 as incomplete.
        click(flight.getWindow().getDecorView(), flight.getString(R.string.next));
        assertTrue(texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.passenger_info_incomplete, 1)));
        SelectInformationActivity form = form(flight);
        // An empty Persian first name puts its error on the given name layout.
        fill(form, "", "رضایی", "Ali", "Rezaei", "0012345678");
        assertEquals(form.getString(R.string.error_label_first_name_empty), form.passengerInfoView.getGivenNameLayout().getError().toString());
        // A national id with nine digits is refused; its error sits on the fifth visible field,
        // index 4.
        fill(form, "علی", "رضایی", "Ali", "Rezaei", "001234567");
        List<EditText> fields = new ArrayList<>();
        edits(form.passengerInfoView, fields);
        assertEquals(form.getString(R.string.error_label_ssn_invalid), fields.get(4).getError().toString());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void childNeedsABirthDate() throws Exception {
        FlightActivity flight = passengers(1);
        // Row 1 is the child's row; row 0 is the adult's.
        fragment(flight).rvResults.getChildAt(1).performClick();
        SelectInformationActivity form = (SelectInformationActivity) next(flight);
        fill(form, "سارا", "رضایی", "Sara", "Rezaei", "0012345679");
        ClickableTextView birth = first(form.passengerInfoView, ClickableTextView.class);
        // Without a birth date, submitting puts an error on the birth date view.
        assertEquals(form.getString(R.string.error_label_birth_date_empty), birth.getError().toString());
        birth.performClick();
        idle();
        pickDate(1398, 5, 10);
        // Submits again with the texts already typed, now with the date set.
        fill(form);
        assertTrue(form.isFinishing());
        // Month 5 comes back zero-padded as 05 in the yyyy-MM-dd birth date.
        assertEquals("1398-05-10", ((PassengerRequest) shadowOf(form).getResultIntent().getSerializableExtra("passenger")).getDateOfBirth());
    }

    /** Reserves and books a seat of tomorrow's 07:30 Tehran–Mashhad flight for the test user on the server; returns the transaction id. */
    private static String bookOnServer(boolean pay) throws Exception {
        // Registration runs only while the server holds no SMS for PHONE, so several calls in one
        // class do not register twice.
        if (server.lastSms(PHONE) == null) register(PHONE, PASSWORD);
        // The flight id is IR452- followed by tomorrow's ISO date (yyyy-MM-dd).
        String reserve = serverCall("POST", "airline/flight/reserve", "adultsCount=1&departureFlightId=IR452-" + java.time.LocalDate.now().plusDays(1));
        // Both values are cut out of the JSON responses with dot-all regexes. If a key is missing,
        // replaceAll leaves the whole response in place of the value.
        String id = serverCall("POST", "airline/flight/book", "{\"departureRequestNumber\":\"" + reserve.replaceAll("(?s).*\"departureRequestNumber\":\"([^\"]+)\".*", "$1")
                + "\",\"passengerData\":[{\"firstName\":\"Sara\",\"lastName\":\"Karimi\",\"firstNameFa\":\"سارا\",\"lastNameFa\":\"کریمی\",\"passengerType\":\"adult\","
                + "\"title\":\"MS\",\"nationalId\":\"0098765432\",\"nationality\":\"IR\"}]}").replaceAll("(?s).*\"identifier\":\"([^\"]+)\".*", "$1");
        // With pay set, the booking is paid from the user's credit.
        if (pay) serverCall("POST", "pay/credit", "identifier=" + id);
        return id;
    }

    @Test
    public void previousPassengerFillsTheRow() throws Exception {
        // An earlier booking gives the server a previous passenger to offer.
        bookOnServer(false);
        FlightActivity flight = passengers();
        waitFor("previous passengers", () -> texts(fragment(flight).rvResults).contains(flight.getString(R.string.previous_passengers)));
        click(fragment(flight).rvResults, flight.getString(R.string.previous_passengers));
        RecyclerView sheet = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each row of the sheet shows the title and Persian name, with the national id on the next
        // line.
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
        // The storage permission is granted up front, so the download path runs without asking for
        // it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.transactions).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rv);
        waitFor("tickets", () -> list.getAdapter().getItemCount() >= 2);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The test expects row 1 to be the unpaid booking and row 0 the paid one.
        tapRow(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadButton).performClick();
        idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.transaction_not_paid)));
        // No download may be queued for an unpaid ticket.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        tapRow(list, 0);
        assertTrue(dialogTexts(), dialogTexts().contains("IR452") && dialogTexts().contains("07:30"));
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadButton).performClick();
        waitFor("download", () -> shadowOf(downloads).getRequestCount() == 1);
        Cursor c = downloads.query(new DownloadManager.Query());
        c.moveToFirst();
        // The queued download's URI ends with the paid booking's id.
        assertTrue(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/ticket/" + paid + ".pdf"));
    }

    /**
     * Depth-first, pre-order search that can return the start view itself; gives null when nothing
     * matches.
     */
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
        // Port 0 lets the system pick a free port; baseUrl then reports the real address.
        server = new ApiServer("1.0", null, 1_000_000_000L).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        System.setProperty("api.base.url", server.baseUrl());
    }
}
