/*
 * Shows a list of drawable resource ids as images in a RecyclerView. onCreateViewHolder inflates
 * one ctc_banklist_item row and keeps its bankImg view in the holder, and onBindViewHolder sets
 * that view's image from the id at the row's position. The id list is kept by reference, not
 * copied.
 */
package app.card.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

public final class BankLogoAdapter extends RecyclerView.Adapter {

    public ArrayList<Integer> logoIds;

    public BankLogoAdapter(ArrayList<Integer> ids) {
        logoIds = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ctc_banklist_item, parent, false);
        return new BankLogoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankLogoViewHolder vh = (BankLogoViewHolder) holder;
        Integer resId = logoIds.get(position);
        vh.logo.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size directly, so an empty list shows no rows.
        return logoIds.size();
    }

    public final class BankLogoViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;

        public BankLogoViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.bankImg);
        }
    }
}
