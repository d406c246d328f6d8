/*
 * Adapts a list of order items for an AdapterView, one row per item with its formatted SKU,
 * description and quantity. Rows are reused through convertView. Each row keeps its TextViews in a
 * ViewHolder stored as the view's tag, so binding a recycled row looks no views up again.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.model.OrderItem;

import java.util.List;

/**
 * Each row shows the SKU, description and quantity of one OrderItem. Positions index items
 * directly.
 */
public class SimpleOrderDetailListAdapter extends BaseAdapter {

    /**
     * May be null. getCount then reports zero, so getItem and getView are never asked for a
     * position.
     */
    private List<OrderItem> items;
    private LayoutInflater layoutInflater;

    public SimpleOrderDetailListAdapter(final Context context, final List<OrderItem> items) {
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // An order without items (Order.getItems() may be null) shows no rows.
        return items == null ? 0 : items.size();
    }

    public Object getItem(final int position) {
        return items.get(position);
    }

    public long getItemId(final int position) {
        // The position doubles as the row id, so ids shift when items are added or removed.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.list_order_detail, null);
            // A new row gets its holder here; a reused row already carries the one set when it was
            // inflated.
            rowView.setTag(initializeViewHolder(rowView));
        }
        populateDataInView(rowView, items.get(position));
        return rowView;
    }

    private void populateDataInView(final View view, final OrderItem orderItem) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.sku.setText(orderItem.getFormattedSku());
        viewHolder.description.setText(orderItem.getDescription());
        viewHolder.quantity.setText(orderItem.getQuantity());
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.sku = (TextView) view.findViewById(R.id.order_item_sku);
        viewHolder.description = (TextView) view.findViewById(R.id.order_item_description);
        viewHolder.quantity = (TextView) view.findViewById(R.id.order_item_quantity);
        return viewHolder;
    }

    static class ViewHolder {
        TextView sku;
        TextView description;
        TextView quantity;
    }
}
