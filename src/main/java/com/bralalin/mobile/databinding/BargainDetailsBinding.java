/*
 * Declares the typed view handles of the bargain details screen and its one bound variable, a
 * BargainItemViewModel, leaving setViewModel() to a subclass. The screen holds an image pager with
 * a TabLayout, price and store texts, fine-print texts, a documents container and two buttons. The
 * constructor fixes every view field once; only viewModel stays writable. bind() hands the view
 * and the layout id to DataBindingUtil, which returns the concrete binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.rayslist.BargainItemViewModel;

public abstract class BargainDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout itemModelLine;
    public final TextView productModel;
    public final TextView availabilityText;
    public final LinearLayout detailsLayout;
    public final TextView finePrintRefunds;
    public final LinearLayout footerLayout;
    public final LinearLayout storeLayout;
    public final TextView finePrintPurchase;
    public final TextView productBullets;
    public final TextView bargainDetailsOnlyAtStore;
    public final TextView productSku;
    public final LinearLayout layoutSku;
    public final Button primaryButton;
    public final TextView productShortDescription;
    public final TextView bargainDetailsPrice;
    public final Button secondaryButton;
    public final TabLayout bargainDetailsCircles;
    public final TextView bargainDetailsEverydayLowPrice;
    public final TextView departmentEmailLabel;
    public final ViewPager2 bargainDetailsImagePager;
    /**
     * The only non-final field, and it is not assigned in this class.
     */
    public BargainItemViewModel viewModel;
    public final TextView statusText;
    public final LinearLayout bargainDetailsDocumentsLl;
    public final TextView finePrintQuestions;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Twenty-three views are passed positionally in an order unrelated to the field declarations
     * (the circles first, the fine print of questions last). A subclass must keep exactly this sequence; swapped
     * TextViews or LinearLayouts would compile and land in the wrong fields.
     */
    public BargainDetailsBinding(final DataBindingComponent bindingComponent, final View root,
            final TabLayout tabLayout, final LinearLayout headerLayout, final TextView titleText,
            final ViewPager2 viewPager, final LinearLayout detailsLayout, final LinearLayout priceLayout,
            final TextView priceText, final TextView originalPriceText, final TextView savingsText,
            final LinearLayout footerLayout, final TextView statusText, final TextView quantityText,
            final TextView dateText, final TextView descriptionText, final LinearLayout actionLayout,
            final TextView noteText, final Button primaryButton, final TextView labelText, final TextView valueText,
            final TextView extraText, final Button secondaryButton, final LinearLayout bargainDetailsDocumentsLl,
            final TextView finePrintQuestions) {
        super(root, bindingComponent, 2);
        // Parameter names and field names differ, and the field is what callers read. For example,
        // actionLayout fills itemModelLine and dateText fills productModel.
        this.itemModelLine = actionLayout;
        this.productModel = dateText;
        this.availabilityText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.finePrintRefunds = extraText;
        this.footerLayout = footerLayout;
        this.storeLayout = headerLayout;
        this.finePrintPurchase = labelText;
        this.productBullets = noteText;
        // originalPriceText fills bargainDetailsOnlyAtStore and priceText fills productSku, so a
        // parameter's name does not tell its field.
        this.bargainDetailsOnlyAtStore = originalPriceText;
        this.productSku = priceText;
        this.layoutSku = priceLayout;
        this.primaryButton = primaryButton;
        this.productShortDescription = quantityText;
        this.bargainDetailsPrice = savingsText;
        this.secondaryButton = secondaryButton;
        // tabLayout, the first view parameter, fills bargainDetailsCircles, and viewPager, the
        // fourth, fills bargainDetailsImagePager.
        this.bargainDetailsCircles = tabLayout;
        this.bargainDetailsEverydayLowPrice = titleText;
        this.departmentEmailLabel = valueText;
        this.bargainDetailsImagePager = viewPager;
        this.statusText = statusText;
        this.bargainDetailsDocumentsLl = bargainDetailsDocumentsLl;
        this.finePrintQuestions = finePrintQuestions;
    }

    /**
     * Abstract here; the concrete binding returned by bind() supplies it.
     */
    public abstract void setViewModel(BargainItemViewModel p0);

    /** Binds the bargain details screen's view (layout bargain_details). */
    public static BargainDetailsBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.bargain_details);
    }
}
