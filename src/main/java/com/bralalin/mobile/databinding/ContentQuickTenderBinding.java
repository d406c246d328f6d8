package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the home header's quick-pay card (content_quick_tender, included in the home search header):
 * the card, its two lines and the card type's image. DataBinderMapperImpl finds its views by id.
 */
public final class ContentQuickTenderBinding implements ViewBinding {
    public final MaterialCardView rootLayout;
    public final TextView quickTenderBottomLine;
    public final TextView quickTenderTopLine;
    public final ImageView quickTenderTypeImage;

    public ContentQuickTenderBinding(MaterialCardView rootLayout, TextView quickTenderBottomLine, TextView quickTenderTopLine, ImageView quickTenderTypeImage) {
        this.rootLayout = rootLayout;
        this.quickTenderBottomLine = quickTenderBottomLine;
        this.quickTenderTopLine = quickTenderTopLine;
        this.quickTenderTypeImage = quickTenderTypeImage;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootLayout;
    }

    public static ContentQuickTenderBinding bind(View rootView) {
        return new ContentQuickTenderBinding((MaterialCardView) rootView,
                RequiredViews.find(rootView, com.bralalin.mobile.R.id.quick_tender_bottom_line),
                RequiredViews.find(rootView, com.bralalin.mobile.R.id.quick_tender_top_line),
                RequiredViews.find(rootView, com.bralalin.mobile.R.id.quick_tender_type_image));
    }
}
