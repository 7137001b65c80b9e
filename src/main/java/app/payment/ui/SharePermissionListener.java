/*
 * Click handler that finds the sharing layout in the dialog, stores it on the host, and shares it
 * as a screenshot through CardToCardDialog.shareScreenshot.
 */
package app.payment.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import ir.normebex.mpl.pecpayment.R;

public final class SharePermissionListener implements View.OnClickListener {

    public AppConfig host;
    public Dialog toast;

    public SharePermissionListener(AppConfig host, Dialog toast) {
        this.host = host;
        this.toast = toast;
    }

    @Override
    public final void onClick(View v) {
        this.host.sharingLayout = (LinearLayout) this.toast.findViewById(R.id.sharing_layout);
        // From API 23 on, if write-storage permission is missing, both storage permissions are
        // requested with request code 1 and this click shares nothing; 0 is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.host.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(AppConfig.getHostActivity(this.host), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return;
            }
        }
        CardToCardDialog.shareScreenshot(AppConfig.getHostActivity(this.host), this.host.sharingLayout);
    }
}
