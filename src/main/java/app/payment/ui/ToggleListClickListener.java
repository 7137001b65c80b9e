/*
 * On click, shows the list and the show button and hides the hide button; it only reveals, and
 * nothing here hides the list again.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public final class ToggleListClickListener implements View.OnClickListener {
    public AppConfig owner;
    public ListView list;
    public Button showButton;
    public Button hideButton;

    public ToggleListClickListener(AppConfig outer, ListView listView, Button showBtn, Button hideBtn) {
        owner = outer;
        list = listView;
        showButton = showBtn;
        hideButton = hideBtn;
    }

    @Override
    public final void onClick(View v) {
        list.setVisibility(View.VISIBLE);
        showButton.setVisibility(View.VISIBLE);
        hideButton.setVisibility(View.GONE);
    }
}
