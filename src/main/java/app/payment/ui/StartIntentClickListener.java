/*
 * Dialog button handler that starts the held intent. It resolves the context through owner.config
 * at click time, so a change to owner.config after construction is picked up.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;

public final class StartIntentClickListener implements DialogInterface.OnClickListener {
    public ShareDialog owner;
    public Intent intent;

    public StartIntentClickListener(ShareDialog owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each press starts the activity again, so two presses launch it twice.
        owner.config.context.startActivity(intent);
    }
}
