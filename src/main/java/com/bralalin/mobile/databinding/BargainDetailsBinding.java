package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralalin.mobile.rayslist.BargainItemViewModel;

/**
 * Base for the bargain details screen; subclasses render viewModel when it is passed to
 * setViewModel.
 */
public abstract class BargainDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout actionLayout;
    public final TextView dateText;
    public final TextView descriptionText;
    public final LinearLayout detailsLayout;
    public final TextView extraText;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final TextView labelText;
    public final TextView noteText;
    public final TextView originalPriceText;
    public final TextView priceText;
    public final LinearLayout priceLayout;
    public final Button primaryButton;
    public final TextView quantityText;
    public final TextView savingsText;
    public final Button secondaryButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final ViewPager2 viewPager;
    /**
     * Not final, unlike the view fields; set it through setViewModel.
     */
    public BargainItemViewModel viewModel;
    public final TextView statusText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Twenty-one views are passed positionally in an order unrelated to the field declarations
     * (tabLayout first, secondaryButton last). A subclass must keep exactly this sequence; swapped
     * TextViews or LinearLayouts would compile and land in the wrong fields.
     */
    public BargainDetailsBinding(final DataBindingComponent bindingComponent, final View root,
            final TabLayout tabLayout, final LinearLayout headerLayout, final TextView titleText,
            final ViewPager2 viewPager, final LinearLayout detailsLayout, final LinearLayout priceLayout,
            final TextView priceText, final TextView originalPriceText, final TextView savingsText,
            final LinearLayout footerLayout, final TextView statusText, final TextView quantityText,
            final TextView dateText, final TextView descriptionText, final LinearLayout actionLayout,
            final TextView noteText, final Button primaryButton, final TextView labelText, final TextView valueText,
            final TextView extraText, final Button secondaryButton) {
        super(root, bindingComponent, 2);
        this.actionLayout = actionLayout;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.extraText = extraText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.noteText = noteText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.primaryButton = primaryButton;
        this.quantityText = quantityText;
        this.savingsText = savingsText;
        this.secondaryButton = secondaryButton;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.viewPager = viewPager;
        this.statusText = statusText;
    }

    public abstract void setViewModel(BargainItemViewModel p0);
}
