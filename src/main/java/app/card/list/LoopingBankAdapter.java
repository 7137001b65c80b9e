/*
 * Shows the same logo rows as BankLogoAdapter, but as an endless strip. getItemCount reports
 * Integer.MAX_VALUE positions, and onBindViewHolder wraps each position back into the id list with
 * a modulo, so the logos repeat in order for as long as the user scrolls.
 */
package app.card.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

public final class LoopingBankAdapter extends RecyclerView.Adapter {

    public ArrayList<Integer> logoIds;

    public LoopingBankAdapter(ArrayList<Integer> ids) {
        logoIds = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ctc_banklist_item, parent, false);
        return new LoopingBankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoopingBankViewHolder vh = (LoopingBankViewHolder) holder;
        // Wraps the position into the list: with 5 logos, position 12 maps to index 2. An empty
        // list makes this modulo divide by zero and throw ArithmeticException.
        int realIndex = position % logoIds.size();
        Integer resId = logoIds.get(realIndex);
        vh.logo.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so the strip scrolls practically without end; the real length is
        // known only from logoIds.
        return Integer.MAX_VALUE;
    }

    public final class LoopingBankViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;

        public LoopingBankViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.bankImg);
        }
    }
}
