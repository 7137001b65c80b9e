package ir.mimelin.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import ir.mimelin.android.widget.FlightCell;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListView;
import ir.mimelin.android.ui.vitrin.flight.FlightActivity;
import com.alirezaafkar.sundatepicker.components.JDF;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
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

    @Test
    public void searchShowsTheServersFlights() throws Exception {
        FlightActivity flight = openFlight();
        SearchFragment form = search(flight);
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
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        int[] values = {tomorrow.getIranianYear(), tomorrow.getIranianMonth(), tomorrow.getIranianDay()};
        for (int i = 0; i < 3; i++) wheels.get(i).setValue(values[i]);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(flight.getWindow().getDecorView(), flight.getString(R.string.search));
        waitFor("flights", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.flights_count, 2)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String shown = texts(flight.getWindow().getDecorView());
        assertTrue(shown, shown.contains("16:45") && shown.contains("21,000,000 Toman"));
        View cell = find(flight.getWindow().getDecorView(), "16:45");
        while (!(cell instanceof FlightCell)) cell = (View) cell.getParent();
        find(cell, flight.getString(R.string.select_flight)).performClick();
        waitFor("passengers", () -> texts(flight.getWindow().getDecorView()).contains(flight.getString(R.string.passengers_info_title)));
        assertTrue(texts(flight.getWindow().getDecorView()).contains("21,000,000 Toman"));
    }
}
