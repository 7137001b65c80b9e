/*
 * A CardNumberFormatWatcher attached to a real EditText marks each gap with a ReplacementSpan.
 * gapEnds reports where each span ends, and the test sets whole numbers and checks those offsets.
 */
package app.ui.widget;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card number typed into a card field shows as four groups of four digits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardNumberFormatWatcherTest {

    private static int[] gapEnds(EditText field) {
        Spanned text = field.getText();
        ReplacementSpan[] spans = text.getSpans(0, text.length(), ReplacementSpan.class);
        int[] ends = new int[spans.length];
        for (int i = 0; i < spans.length; i++) ends[i] = text.getSpanEnd(spans[i]);
        // Sorted, because getSpans promises no particular order.
        Arrays.sort(ends);
        return ends;
    }

    @Test
    public void gapsFollowEachGroupOfFourOnlyOnceTheNextDigitIsTyped() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new CardNumberFormatWatcher(field, 0.5f));

        field.setText("60379912");
        // Eight digits give only the gap after the first four, since no digit follows the second
        // group yet.
        assertArrayEquals(new int[] {4}, gapEnds(field));

        field.setText("6037991234567890");
        // Sixteen digits give gaps at 4, 8 and 12, with none after the last group.
        assertArrayEquals(new int[] {4, 8, 12}, gapEnds(field));

        field.setText("603");
        // Three digits have no gap at all.
        assertArrayEquals(new int[0], gapEnds(field));
    }
}
