/*
 * Builds the start screen menu. The constructor fills a fixed list of StartActivityItem entries,
 * each pairing an icon, a label string resource and a target activity class, and getView shows the
 * icon and label for a position. The host routes a tap to onListItemClick, which starts the
 * activity class of the entry at that position. List order therefore decides both the display
 * order and which screen each row opens.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralalin.mobile.DealsListActivity;
import com.bralalin.mobile.OrderTrackerStartActivity;
import com.bralalin.mobile.R;
import com.bralalin.mobile.StoreLocatorStartActivity;
import com.bralalin.mobile.model.StartActivityItem;

import java.util.ArrayList;
import java.util.List;

public class SimpleStartScreenListAdapter extends BaseAdapter {

    /**
     * The adapter owns this final list and only the constructor adds to it, so getCount always
     * returns 3.
     */
    private final List<StartActivityItem> startActivityItems = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public SimpleStartScreenListAdapter(final Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // This runs in the constructor so the list is complete before the adapter is attached and
        // getCount is first read.
        populateStartActivityItems();
    }

    private void populateStartActivityItems() {
        // Positions follow the order of these calls: 0 opens the store locator, 1 the order
        // tracker and 2 the deals list.
        startActivityItems.add(new StartActivityItem(R.drawable.start_store_locator, R.string.store_locator, StoreLocatorStartActivity.class));
        startActivityItems.add(new StartActivityItem(R.drawable.start_order_tracker, R.string.order_tracker, OrderTrackerStartActivity.class));
        startActivityItems.add(new StartActivityItem(R.drawable.start_save_big, R.string.sbm, DealsListActivity.class));
    }

    public int getCount() {
        return startActivityItems.size();
    }

    public Object getItem(final int position) {
        return startActivityItems.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View listView = convertView;
        if (listView == null) {
            listView = layoutInflater.inflate(R.layout.list_icon_and_text, null);
            // Newly inflated rows get their ViewHolder here; recycled rows keep the one already in
            // their tag.
            listView.setTag(initializeViewHolder(listView));
        }
        populateDataInView(position, listView);
        return listView;
    }

    private void populateDataInView(final int position, final View view) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final StartActivityItem startActivityItem = startActivityItems.get(position);
        // Both calls take resource ids, so the label and icon are resolved from the app's
        // resources on every bind.
        viewHolder.text.setText(startActivityItem.getTextId());
        viewHolder.icon.setImageResource(startActivityItem.getIconId());
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
        viewHolder.text = (TextView) view.findViewById(R.id.text);
        return viewHolder;
    }

    public void onListItemClick(final int position) {
        // The target class comes from the same entry the row shows, so a tap on position 1 starts
        // OrderTrackerStartActivity.
        context.startActivity(new Intent(context, startActivityItems.get(position).getActivityClass()));
    }

    static class ViewHolder {
        ImageView icon;
        TextView text;
    }
}
