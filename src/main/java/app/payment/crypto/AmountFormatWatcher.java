/*
 * A TextWatcher that rewrites its own field: afterTextChanged reads the Editable it is given, but
 * writes the regrouped text back through the input field, so it must be registered on that same
 * EditText. The before and during hooks do nothing. isDeviceRooted is static and shares no state
 * with the watcher.
 */
package app.payment.crypto;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.File;

/**
 * Groups the digits of an amount field in threes with commas (e.g. 1250000 becomes 1,250,000);
 * readers strip the commas again. Also holds the SDK's root check.
 */
public final class AmountFormatWatcher implements TextWatcher {

    public EditText input;

    public AmountFormatWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Commas are stripped first, so text that is already grouped, or grouped wrongly after an
        // edit, is regrouped from bare digits. Any other character stays as typed.
        String digits = s.toString().replace(",", "");
        StringBuilder grouped = new StringBuilder(digits);
        // Inserts from the right so that earlier positions stay valid. For 1250000 a comma goes in
        // at 4, then at 1, giving 1,250,000. The i > 0 test stops a leading comma, so 123456
        // becomes 123,456.
        for (int i = digits.length() - 3; i > 0; i -= 3) grouped.insert(i, ',');
        // When nothing would change, the text and cursor are left alone.
        if (grouped.toString().equals(s.toString())) return;
        // Removed while the formatted text is put back, so this change does not re-enter.
        input.removeTextChangedListener(this);
        input.setText(grouped);
        // The inserted commas shift positions, so the cursor is put at the end, even after an edit
        // in the middle.
        input.setSelection(grouped.length());
        input.addTextChangedListener(this);
    }

    /**
     * True on a build signed with test keys or when an su binary or Superuser app is present.
     */
    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, so it is checked before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
