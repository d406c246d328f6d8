/*
 * Lists shipments as numbered header rows and opens a detail screen for the one tapped. getView
 * shows only a 1-based shipment number for each row, reusing recycled rows through the ViewHolder
 * in the tag. onListItemClick is not a BaseAdapter callback, so the hosting list has to call it
 * itself. It puts the ShippingDetail at that position into an Intent under "shippingDetailKey" and
 * starts ShippingDetailActivity from the stored context.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.ShippingDetailActivity;
import com.bralalin.mobile.model.ShippingDetail;

import java.util.List;

public class SimpleShippingHeaderListAdapter extends BaseAdapter {

    private List<ShippingDetail> shippingDetails;
    private LayoutInflater layoutInflater;
    private Context context;

    public SimpleShippingHeaderListAdapter(final Context context, final List<ShippingDetail> shippingDetails) {
        this.context = context;
        this.shippingDetails = shippingDetails;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return shippingDetails.size();
    }

    public Object getItem(final int position) {
        return shippingDetails.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.list_shipping_header, null);
            rowView.setTag(initializeViewHolder(rowView));
        }
        // Only the position is passed, because the row shows its index and none of the
        // ShippingDetail fields.
        populateDataInView(rowView, position);
        return rowView;
    }

    private void populateDataInView(final View view, final int position) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Shipments are numbered starting at 1
        viewHolder.shipmentNumberInfo.setText(String.valueOf(position + 1));
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.shipmentNumberInfo = (TextView) view.findViewById(R.id.shipment_number_info);
        return viewHolder;
    }

    static class ViewHolder {
        TextView shipmentNumberInfo;
    }

    /**
     * The position must be a valid index; any other value makes the list lookup throw before an
     * activity starts.
     */
    public void onListItemClick(final int position) {
        Intent intent = new Intent(context, ShippingDetailActivity.class);
        // For this overload to compile, ShippingDetail has to be Serializable or Parcelable, and
        // the receiving activity must read it back under this same key.
        intent.putExtra("shippingDetailKey", shippingDetails.get(position));
        context.startActivity(intent);
    }
}
