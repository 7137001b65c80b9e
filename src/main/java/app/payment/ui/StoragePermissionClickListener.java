/*
 * Shares a screenshot of the dialog's sharing layout, asking for storage permission first when it
 * is needed. On API 23 and later without write permission, it requests write and read storage with
 * request code 1 and returns, so that click shares nothing. On older versions it shares directly.
 */
package app.payment.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public StoragePermissionClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                owner.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CardToCardDialog.getHostActivity(owner),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
            return;
        }
        CardToCardDialog.shareScreenshot(CardToCardDialog.getHostActivity(owner), owner.sharingLayout);
    }
}
