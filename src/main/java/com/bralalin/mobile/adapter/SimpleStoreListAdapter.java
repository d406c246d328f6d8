/*
 * Shows the stores found around a searched address, drawing the user's own store differently. The
 * count and each item are read from StoreSearchInformation on every call, so the adapter keeps no
 * copy of the results. Each row holds two alternative blocks, the full store details and a compact
 * my-store block. populateDataInView fills both blocks, and then showCorrectLayoutBasedOnStore
 * makes exactly one of them visible and setBackgroundImage picks the row background, both based on
 * isMyStore.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.listener.MakeACallClickListener;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;

public class SimpleStoreListAdapter extends BaseAdapter {

    private StoreSearchInformation storeSearchInformation;
    private LayoutInflater layoutInflater;
    /**
     * The context is kept to build the call listeners attached on every bind.
     */
    private Context context;

    public SimpleStoreListAdapter(final Context context, final StoreSearchInformation storeSearchInformation) {
        this.context = context;
        this.storeSearchInformation = storeSearchInformation;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The size comes from the search result at call time, so the adapter must be refreshed
        // after the search information changes.
        return storeSearchInformation.getNumberOfStoresAroundSearchedAddress();
    }

    public Object getItem(final int position) {
        return storeSearchInformation.getStoreAt(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // Only newly inflated rows get a ViewHolder; recycled rows reuse the one already in
            // their tag.
            rowView = layoutInflater.inflate(R.layout.list_store_and_distance, null);
            rowView.setTag(initializeViewHolder(rowView));
        }
        populateDataInView(position, rowView);
        return rowView;
    }

    private void populateDataInView(final int position, final View view) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final Store store = storeSearchInformation.getStoreAt(position);
        // The name and phone are written into both blocks, so the visible block is correct
        // whichever layout this store gets.
        viewHolder.storeName.setText(store.getName());
        viewHolder.myStoreName.setText(store.getName());
        viewHolder.addressLine.setText(store.getShortAddress());
        viewHolder.cityStateZip.setText(store.getCityStateZip());
        viewHolder.phoneNumber.setText(store.getPhone());
        viewHolder.myStorePhoneNumber.setText(store.getPhone());
        viewHolder.distance.setText(store.getFormattedDistance());
        // A new listener is attached on every bind and replaces the one a recycled row already
        // carried.
        viewHolder.phoneNumber.setOnClickListener(new MakeACallClickListener(context));
        viewHolder.myStorePhoneNumber.setOnClickListener(new MakeACallClickListener(context));
        showCorrectLayoutBasedOnStore(store, viewHolder);
        setBackgroundImage(store, view);
    }

    private void setBackgroundImage(final Store store, final View view) {
        // Both branches set a background, so a recycled row that showed the my-store selector goes
        // back to transparent for any other store.
        if (store.isMyStore())
            view.setBackgroundResource(R.drawable.my_store_list_background_selector);
        else
            view.setBackgroundResource(android.R.color.transparent);
    }

    // The user's own store gets a compact layout instead of the full details
    private void showCorrectLayoutBasedOnStore(final Store store, final ViewHolder viewHolder) {
        // The two values are always opposite: for the user's store, the full block is GONE and the
        // my-store block VISIBLE, and otherwise the reverse, so exactly one block shows.
        final int fullStoreDetails = store.isMyStore() ? View.GONE : View.VISIBLE;
        final int myStoreDetails = store.isMyStore() ? View.VISIBLE : View.GONE;
        viewHolder.fullStoreDetails.setVisibility(fullStoreDetails);
        viewHolder.myStoreDetails.setVisibility(myStoreDetails);
    }

    /**
     * The nine lookups run only when a row is first inflated, and every bind after that uses the
     * cached references.
     */
    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.storeName = (TextView) view.findViewById(R.id.store_name);
        viewHolder.myStoreName = (TextView) view.findViewById(R.id.my_store_name);
        viewHolder.addressLine = (TextView) view.findViewById(R.id.store_address_line);
        viewHolder.cityStateZip = (TextView) view.findViewById(R.id.store_address_city_state_zip);
        viewHolder.phoneNumber = (TextView) view.findViewById(R.id.store_phone_number);
        viewHolder.myStorePhoneNumber = (TextView) view.findViewById(R.id.my_store_phone_number);
        viewHolder.distance = (TextView) view.findViewById(R.id.distance);
        viewHolder.fullStoreDetails = (LinearLayout) view.findViewById(R.id.full_store_details);
        viewHolder.myStoreDetails = (LinearLayout) view.findViewById(R.id.my_store_details);
        return viewHolder;
    }

    static class ViewHolder {
        TextView storeName;
        TextView myStoreName;
        TextView addressLine;
        TextView cityStateZip;
        TextView phoneNumber;
        TextView myStorePhoneNumber;
        TextView distance;
        LinearLayout fullStoreDetails;
        LinearLayout myStoreDetails;
    }
}
