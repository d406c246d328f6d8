/*
 * Binds toolbox_product_recommendation and gives callers its eleven child views. inflate parses
 * the layout detached, attaches it by hand when asked, and calls bind. bind looks up each child by
 * id in constructor order. It wraps the brand include in a data-binding ProductDetailsTitleBinding
 * instead of keeping the raw view.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * View binding of the product calculator's recommendation page: the carousel of recommended products, the
 * prompt and help text, the shown product's title, variations, price, quantity, coverage and total, and the
 * button that adds it to the cart.
 */
public final class ToolboxProductRecommendationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final DiscreteScrollView recommenationImageScroller;
    public final TextView title;
    public final TextView productRecommendationTvHelp;
    /**
     * Unlike its sibling fields, this is a binding, not a view. The included layout's own views
     * are reached through it.
     */
    public final ProductDetailsTitleBinding brand;
    public final LinearLayout variationsInflationLl;
    public final TextView name;
    public final TextView price;
    public final TextView quantity;
    public final TextView dimensions;
    public final TextView total;
    public final FloatingActionButton more;

    public ToolboxProductRecommendationBinding(LinearLayout rootView, DiscreteScrollView recommenationImageScroller,
            TextView title, TextView productRecommendationTvHelp, ProductDetailsTitleBinding brand,
            LinearLayout variationsInflationLl, TextView name, TextView price, TextView quantity, TextView dimensions,
            TextView total, FloatingActionButton more) {
        this.rootView = rootView;
        this.recommenationImageScroller = recommenationImageScroller;
        this.title = title;
        this.productRecommendationTvHelp = productRecommendationTvHelp;
        this.brand = brand;
        this.variationsInflationLl = variationsInflationLl;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.dimensions = dimensions;
        this.total = total;
        this.more = more;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolboxProductRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that root is the new page even when a parent is
        // given. A true attachToParent then adds the page with addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.toolbox_product_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolboxProductRecommendationBinding bind(View rootView) {
        // Arguments evaluate left to right, so the lookups run in parameter order from the
        // scroller to more. The brand argument first finds the included view, then asks
        // DataBindingUtil for its binding against product_details_title. The generic result is
        // inferred as ProductDetailsTitleBinding from the parameter it fills.
        return new ToolboxProductRecommendationBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.recommenation_image_scroller),
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.product_recommendation_tv_help),
                DataBindingUtil.bind(RequiredViews.find(rootView, R.id.brand), R.layout.product_details_title),
                RequiredViews.find(rootView, R.id.variations_inflation_ll),
                RequiredViews.find(rootView, R.id.name),
                RequiredViews.find(rootView, R.id.price),
                RequiredViews.find(rootView, R.id.quantity),
                RequiredViews.find(rootView, R.id.dimensions),
                RequiredViews.find(rootView, R.id.total),
                RequiredViews.find(rootView, R.id.more));
    }
}
