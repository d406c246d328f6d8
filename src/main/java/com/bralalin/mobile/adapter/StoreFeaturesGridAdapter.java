/*
 * Feeds a grid with store feature tiles, each showing an icon and a description taken from the
 * resource ids a StoreFeature holds. getView inflates a new tile only when none is recycled,
 * stores its child views in a ViewHolder as the tag and gives it wrap-content AbsListView layout
 * params. Recycled tiles keep their params and holder, and only their icon and text are rebound.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.model.StoreFeature;

import java.util.List;

public class StoreFeaturesGridAdapter extends BaseAdapter {

    /**
     * The context is only used to obtain the inflater in the constructor.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private List<StoreFeature> storeFeatures;

    public StoreFeaturesGridAdapter(final Context context, final List<StoreFeature> storeFeatures) {
        this.context = context;
        this.storeFeatures = storeFeatures;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return storeFeatures.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get the boxed position back rather than a StoreFeature, so the feature has to be
        // read from the list by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View gridView = convertView;
        if (gridView == null) {
            // Inflating with a null parent ignores the layout attributes on the XML root, so
            // layout params are set explicitly just below.
            gridView = layoutInflater.inflate(R.layout.grid_store_feature_icon_and_description, null);
            gridView.setTag(initializeViewHolder(gridView));
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);
        }
        populateDataInView(position, gridView);
        return gridView;
    }

    private void populateDataInView(final int position, final View convertView) {
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final StoreFeature storeFeature = storeFeatures.get(position);
        // Both values are resource ids, so each bind resolves the icon and text from the app's
        // resources.
        viewHolder.storeFeatureIcon.setImageResource(storeFeature.getImageResourceId());
        viewHolder.storeFeatureDescription.setText(storeFeature.getTextResourceId());
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        // Each new tile's two child views are found once here and reused on every bind.
        viewHolder.storeFeatureIcon = (ImageView) view.findViewById(R.id.store_feature_icon);
        viewHolder.storeFeatureDescription = (TextView) view.findViewById(R.id.store_feature_description);
        return viewHolder;
    }

    static class ViewHolder {
        ImageView storeFeatureIcon;
        TextView storeFeatureDescription;
    }
}
