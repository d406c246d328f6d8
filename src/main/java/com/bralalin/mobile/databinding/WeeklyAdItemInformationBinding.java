package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of a weekly ad item's card: the item's name, its details, its full image and its
 * start and end dates (with the expired icon beside them). Either constructor looks up the views
 * it is not handed.
 */
public final class WeeklyAdItemInformationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView itemThumbnailDisplayName;
    public final TextView itemInformation;
    public final ImageView slideFullThumbnailHolder;
    public final TextView endDate;
    public final TextView startDate;

    private WeeklyAdItemInformationBinding(LinearLayout rootView, TextView itemThumbnailDisplayName, TextView itemInformation, ImageView slideFullThumbnailHolder, TextView endDate, TextView startDate) {
        this.rootView = rootView;
        this.itemThumbnailDisplayName = itemThumbnailDisplayName;
        this.itemInformation = itemInformation;
        this.slideFullThumbnailHolder = slideFullThumbnailHolder;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    public WeeklyAdItemInformationBinding(LinearLayout rootView, TextView itemThumbnailDisplayName, TextView itemInformation, ImageView slideFullThumbnailHolder) {
        this(rootView, itemThumbnailDisplayName, itemInformation, slideFullThumbnailHolder,
                RequiredViews.find(rootView, R.id.end_date), RequiredViews.find(rootView, R.id.start_date));
    }

    /** The dates' form: the name, details and image are looked up in [rootView]. */
    public WeeklyAdItemInformationBinding(LinearLayout rootView, TextView endDate, TextView startDate) {
        this(rootView, RequiredViews.find(rootView, R.id.item_thumbnail_display_name),
                RequiredViews.find(rootView, R.id.item_information),
                RequiredViews.find(rootView, R.id.slide_full_thumbnail_holder), endDate, startDate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WeeklyAdItemInformationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.weekly_ad_item_information, null, false);
        return new WeeklyAdItemInformationBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.item_thumbnail_display_name),
                RequiredViews.find(root, R.id.item_information),
                RequiredViews.find(root, R.id.slide_full_thumbnail_holder));
    }
}
