/*
 * Click handler that shares a screenshot of the dialog's sharing layout, asking for storage
 * permission first when it is needed. The layout is stored on the host before the check, so the
 * host keeps it whether the share runs now or only a permission request is made.
 */
package app.payment.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import ir.normebex.mpl.pecpayment.R;

public final class ShareLayoutClickListener implements View.OnClickListener {
    public AppConfig host;
    public Dialog dialog;

    public ShareLayoutClickListener(AppConfig host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.sharingLayout = (LinearLayout) dialog.findViewById(R.id.sharing_layout);
        // The SDK check comes first, so checkSelfPermission, which needs API 23, is only called on
        // API 23 or later; 0 equals PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23 || host.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            CardToCardDialog.shareScreenshot(AppConfig.getHostActivity(host), host.sharingLayout);
        } else {
            // No share happens on this branch; the user's answer comes back to the host activity's
            // permission callback with request code 1.
            ActivityCompat.requestPermissions(AppConfig.getHostActivity(host), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }
}
