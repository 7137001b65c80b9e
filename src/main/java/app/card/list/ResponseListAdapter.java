/*
 * Lists Credential entries as key and value rows in a ListView. getView reuses a recycled row when
 * one is given and otherwise inflates item_list_final_response. It then writes the item's username
 * into ResponseKey and its password into ResponseValue. getItemId returns 0 for every row, so the
 * list has no per-item ids.
 */
package app.card.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Credential;

import ir.normebex.mpl.pecpayment.R;

import java.util.List;

public final class ResponseListAdapter extends BaseAdapter {

    public List<Credential> items;
    public Activity activity;
    public Context context;
    public View lastView;

    public ResponseListAdapter(Activity activity, Context context, List<Credential> items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stores the view as it was passed in, before any inflation, so lastView is null whenever
        // a fresh row had to be inflated.
        lastView = convertView;

        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_final_response, null);

        TextView key = convertView.findViewById(R.id.ResponseKey);
        TextView value = convertView.findViewById(R.id.ResponseValue);

        key.setText(items.get(position).getUsername());
        value.setText(items.get(position).getPassword());


        return convertView;
    }

}
