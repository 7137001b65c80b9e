/*
 * Click handler that reveals the list view and the first button and removes the second button with
 * GONE. Because it only sets fixed visibilities, repeating the click has no further effect.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public final class ToggleViewsThirdListener implements View.OnClickListener {
    public AppConfig host;
    public ListView listView;
    public Button firstButton;
    public Button secondButton;

    public ToggleViewsThirdListener(AppConfig host, ListView listView, Button firstButton, Button secondButton) {
        this.host = host;
        this.listView = listView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View v) {
        listView.setVisibility(View.VISIBLE);
        firstButton.setVisibility(View.VISIBLE);
        // GONE removes the button from layout as well as hiding it, unlike INVISIBLE, which keeps
        // its space.
        secondButton.setVisibility(View.GONE);
    }
}
