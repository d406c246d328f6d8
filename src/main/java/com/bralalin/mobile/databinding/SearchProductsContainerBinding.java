/*
 * Abstract data binding for one product row in the search results. It holds twenty views, a nested
 * binding for the pricing layout, and two inputs, product and selected. The row's product is
 * supplied through setProduct, which the concrete binding implements. inflate goes through
 * inflateInternal with no binding component, so the class registered for the layout is created.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralalin.mobile.R;
import com.google.android.material.tabs.TabLayout;

import core.bralalin.search.model.SearchProduct;

public abstract class SearchProductsContainerBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final ImageView bottomBanner;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageButton filterButton;
    public final TextView resultsTextView;
    public final TableRow tableRow;
    public final FrameLayout frameLayout;
    /**
     * Receives the constructor's productList argument.
     */
    public final RecyclerView searchAvailabilityMessage;
    public final ImageView sortImageView;
    /**
     * A nested binding for the pricing sub-layout rather than a view.
     */
    public final BralalinPricingLayoutBinding pricingLayout;
    public final TextView countTextView;
    public final TextView searchPromosTv;
    public final TabLayout searchResultImageTabs;
    public final ViewPager2 searchResultsImagePager;
    public final RecyclerView searchVariations;
    public final TextView headerTextView;
    public final ImageView topBanner;
    public final View card;
    public final View showCartContainerbag;
    public final View shareButtonArea;
    /**
     * Plain field, so writing it directly raises no change flag.
     */
    public boolean selected;
    /**
     * Assigning this field directly raises no change flag; setProduct is the declared setter.
     */
    public SearchProduct product;
    /**
     * Arguments reach fields by position, not by name: imageView becomes bottomBanner, productList
     * becomes searchAvailabilityMessage, emptyTextView becomes searchPromosTv, filterList becomes
     * searchVariations and headerImageView becomes topBanner. Callers must therefore pass the
     * views in this order.
     */
    public SearchProductsContainerBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, Button firstButton, Button secondButton, Button thirdButton, ImageButton filterButton, TextView resultsTextView, TableRow tableRow, FrameLayout frameLayout, RecyclerView productList, ImageView sortImageView, BralalinPricingLayoutBinding pricingLayout, TextView countTextView, TextView emptyTextView, TabLayout tabLayout, ViewPager2 viewPager, RecyclerView filterList, TextView headerTextView, ImageView headerImageView, View card, View showCartContainerbag, View shareButtonArea) {
        // Passes 1 here, where the other bindings in this package pass defaultFlag (0).
        super(root, bindingComponent, 1); this.bottomBanner = imageView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.filterButton = filterButton;
        this.resultsTextView = resultsTextView;
        this.tableRow = tableRow;
        this.frameLayout = frameLayout;
        this.searchAvailabilityMessage = productList;
        this.sortImageView = sortImageView;
        this.pricingLayout = pricingLayout;
        this.countTextView = countTextView;
        this.searchPromosTv = emptyTextView;
        this.searchResultImageTabs = tabLayout;
        this.searchResultsImagePager = viewPager;
        this.searchVariations = filterList;
        this.headerTextView = headerTextView;
        this.card = card;
        this.showCartContainerbag = showCartContainerbag;
        this.shareButtonArea = shareButtonArea;
        this.topBanner = headerImageView;
    }

    /**
     * Left to the concrete class; callers use it to supply the row's product.
     */
    public abstract void setProduct(SearchProduct product);

    /** Inflates one product row of the search results (layout search_products_container). */
    public static SearchProductsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the search_products_container layout with no binding component; attachToParent
        // behaves as in LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_products_container, parent, attachToParent, null);
    }
}
