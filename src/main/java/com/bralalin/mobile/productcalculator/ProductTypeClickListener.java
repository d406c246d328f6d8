/*
 * On click, maps the calculator's type to a ProductTypeData and asks the fragment to open
 * SelectProductCalculatorSpaceFragment with a bundle holding that type's ordinal and the
 * fragment's current item.
 */
package com.bralalin.mobile.productcalculator;

import android.view.View;

import androidx.core.os.BundleKt;

import core.bralalin.productcalculator.model.ProductTypeData;
import core.bralalin.products.model.ProductCalculator;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ProductTypeClickListener implements View.OnClickListener {
    public final ToolboxOptionsFragment fragment;
    public final ProductCalculator productCalculator;

    public ProductTypeClickListener(ToolboxOptionsFragment toolboxOptionsFragment, ProductCalculator productCalculator) {
        fragment = toolboxOptionsFragment;
        this.productCalculator = productCalculator;
    }

    @Override
    public final void onClick(View v) {
        ProductTypeData data = ProductTypeData.Companion.enumFromJson(productCalculator.getType());
        // When enumFromJson returns null, the click throws IllegalArgumentException instead of
        // opening the screen.
        if (data == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Pair[] pairs = new Pair[2];
        // The ordinal, not the name, goes under "Product Type", so the value depends on
        // declaration order; e.g. the third constant is sent as 2, and reordering constants
        // changes what the receiver gets.
        pairs[0] = TuplesKt.to("Product Type", data.ordinal());
        ToolboxOptionsFragment toolboxOptionsFragment = fragment;
        pairs[1] = TuplesKt.to("ITEM", toolboxOptionsFragment.getItem());
        toolboxOptionsFragment.startPresenter(SelectProductCalculatorSpaceFragment.class, BundleKt.bundleOf(pairs));
    }
}
