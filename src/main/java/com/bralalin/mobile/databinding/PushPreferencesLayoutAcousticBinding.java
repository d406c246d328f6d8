/*
 * Binds the push preferences layout, whose root is a ScrollView, to one field per view. Each
 * message kind has a LinearLayout row (the field with the Ll suffix) and a CheckBox of its own.
 * The app-settings entry has only a row. Construction runs inflate, then bind, then the
 * constructor, and bind resolves all eleven child ids through RequiredViews.find before any object
 * is built.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the push notification preferences: a row and check box for each kind of message, and the row that opens the app's system settings.
 */
public final class PushPreferencesLayoutAcousticBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Row and check box come in pairs: this row goes with newWeeklyAdsToggle, and the Ll suffix
     * marks the row of each later check box in the same way.
     */
    public final LinearLayout newWeeklyAdsToggleLl;
    public final CheckBox newWeeklyAdsToggle;
    public final LinearLayout orderStatusToggleLl;
    public final CheckBox orderStatusToggle;
    public final LinearLayout flashSalesToggleLl;
    public final CheckBox flashSalesToggle;
    public final LinearLayout myStoreToggleLl;
    public final CheckBox myStoreToggle;
    public final LinearLayout businessAccountUserToggleLl;
    public final CheckBox businessAccountUserToggle;
    /**
     * The only row without a check box of its own.
     */
    public final LinearLayout appSettingsLl;

    /**
     * Parameters alternate row, then check box, for each of the five message kinds, and end with
     * the settings row. Adjacent parameters share types, so a swapped pair still compiles; bind
     * must pass them in exactly this order.
     */
    public PushPreferencesLayoutAcousticBinding(ScrollView rootView, LinearLayout newWeeklyAdsToggleLl, CheckBox newWeeklyAdsToggle, LinearLayout orderStatusToggleLl, CheckBox orderStatusToggle, LinearLayout flashSalesToggleLl, CheckBox flashSalesToggle, LinearLayout myStoreToggleLl, CheckBox myStoreToggle, LinearLayout businessAccountUserToggleLl, CheckBox businessAccountUserToggle, LinearLayout appSettingsLl) {
        this.rootView = rootView;
        this.newWeeklyAdsToggleLl = newWeeklyAdsToggleLl;
        this.newWeeklyAdsToggle = newWeeklyAdsToggle;
        this.orderStatusToggleLl = orderStatusToggleLl;
        this.orderStatusToggle = orderStatusToggle;
        this.flashSalesToggleLl = flashSalesToggleLl;
        this.flashSalesToggle = flashSalesToggle;
        this.myStoreToggleLl = myStoreToggleLl;
        this.myStoreToggle = myStoreToggle;
        this.businessAccountUserToggleLl = businessAccountUserToggleLl;
        this.businessAccountUserToggle = businessAccountUserToggle;
        this.appSettingsLl = appSettingsLl;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until the
     * caller adds it to one.
     */
    public static PushPreferencesLayoutAcousticBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PushPreferencesLayoutAcousticBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false and the view added afterwards, the root gets the parent's layout
        // parameters, and bind runs on the same root whether it was attached or not.
        View root = inflater.inflate(R.layout.push_preferences_layout_acoustic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every argument is evaluated before the constructor runs, so a missing id throws before any
     * binding exists. The root must also be a ScrollView, or the cast fails.
     */
    public static PushPreferencesLayoutAcousticBinding bind(View rootView) {
        return new PushPreferencesLayoutAcousticBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.new_weekly_ads_toggle_ll),
                RequiredViews.find(rootView, R.id.new_weekly_ads_toggle),
                RequiredViews.find(rootView, R.id.order_status_toggle_ll),
                RequiredViews.find(rootView, R.id.order_status_toggle),
                RequiredViews.find(rootView, R.id.flash_sales_toggle_ll),
                RequiredViews.find(rootView, R.id.flash_sales_toggle),
                RequiredViews.find(rootView, R.id.my_store_toggle_ll),
                RequiredViews.find(rootView, R.id.my_store_toggle),
                RequiredViews.find(rootView, R.id.business_account_user_toggle_ll),
                RequiredViews.find(rootView, R.id.business_account_user_toggle),
                RequiredViews.find(rootView, R.id.app_settings_ll));
    }
}
