/*
 * Binds a list of OrderHistory entries to rows that show date, status and location. getView reuses
 * a recycled row or inflates a new one, keeping the child views in a ViewHolder stored as the
 * row's tag so the id lookups run once per inflated row. The entry for the position is then
 * written into those views.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.model.OrderHistory;

import java.util.List;

public class SimpleOrderHistoryListAdapter extends BaseAdapter {

    private List<OrderHistory> historyList;
    private LayoutInflater layoutInflater;

    public SimpleOrderHistoryListAdapter(final Context context, final List<OrderHistory> historyList) {
        this.historyList = historyList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return historyList.size();
    }

    public Object getItem(final int position) {
        return historyList.get(position);
    }

    public long getItemId(final int position) {
        // Row ids are only positions, so they are not stable if the list changes order.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.list_order_history, null);
            rowView.setTag(initializeViewHolder(rowView));
        }
        // The entry is fetched here and passed in, so populateDataInView never reads the list
        // itself.
        populateDataInView(rowView, historyList.get(position));
        return rowView;
    }

    private void populateDataInView(final View view, final OrderHistory orderHistory) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The fields are set with no empty check, so each value overwrites whatever a recycled row
        // showed before, even when the new value is blank.
        viewHolder.date.setText(orderHistory.getDate());
        viewHolder.status.setText(orderHistory.getStatus());
        viewHolder.location.setText(orderHistory.getLocation());
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.date = (TextView) view.findViewById(R.id.order_date);
        viewHolder.status = (TextView) view.findViewById(R.id.order_status);
        viewHolder.location = (TextView) view.findViewById(R.id.order_location);
        return viewHolder;
    }

    static class ViewHolder {
        TextView date;
        TextView status;
        TextView location;
    }

}
