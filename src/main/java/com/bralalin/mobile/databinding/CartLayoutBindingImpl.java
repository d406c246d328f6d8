/*
 * Drives the cart screen from the also-shopped cart LiveData of CartViewModel. setViewModel() sets
 * bit 8; executeBindings() then registers the LiveData as local field 0 and reads the
 * ShoppingCart. From the cart it derives colors, visibilities and texts for the delivery and
 * pickup cards, the checkout button and two section labels, and writes them when bit 1, 8 or 16 is
 * set. Later LiveData changes come back through onFieldChange() as bit 1. The two included
 * bindings, removedLineView and headerComponent, get the cart, invalidation, lifecycle owner and
 * pending-binding execution from this class.
 */
package com.bralalin.mobile.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralalin.mobile.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.cart.CartViewModel;

import core.bralalin.cart.model.CartLineGroup;
import core.bralalin.cart.model.ShoppingCart;
import core.bralalin.cart.model.ShoppingCartLine;

import java.util.List;

/**
 * Dirty bits: 1 is the also-shopped cart LiveData, 2 is headerComponent, 8 is the view model and
 * 16 is a full rebind. All higher bits are only set inside executeBindings() on a local copy.
 */
public class CartLayoutBindingImpl extends CartLayoutBinding {
    public long mDirtyFlags;
    public final TextView pickupSelectedTextView;
    public final TextView pickupAvailabilityTextView;
    public final ImageView deliverySelectedIcon;
    public final ImageView deliveryIcon;
    public final TextView deliveryLabel;
    public final TextView deliverySelectedTextView;
    public final TextView deliveryAvailabilityTextView;
    public final RemovedLineViewBinding removedLineView;
    public final LinearLayout fulfillmentButtonsLayout;
    public final ImageView pickupSelectedIcon;
    public final ImageView pickupIcon;
    public final TextView pickupLabel;
    /**
     * Slot 4 of the 29-entry bindings array is the LinearLayout that hosts two includes. They are
     * placed at indices 18 and 19 as removed_line_view and saved_for_later_header bindings.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id and stored at indices 20 to
     * 28; the constructor passes them to the parent from these slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(29);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(4, new String[]{"removed_line_view", "saved_for_later_header"}, new int[]{18, 19}, new int[]{R.layout.removed_line_view, R.layout.saved_for_later_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipe_refresh, 20);
        sparseIntArray.put(R.id.scroll_view, 21);
        sparseIntArray.put(R.id.secondary_component, 22);
        sparseIntArray.put(R.id.save_for_later_button, 23);
        sparseIntArray.put(R.id.recycler_grouped, 24);
        sparseIntArray.put(R.id.saved_for_later_recycler_view, 25);
        sparseIntArray.put(R.id.header_title, 26);
        sparseIntArray.put(R.id.recycler_created, 27);
        sparseIntArray.put(R.id.cart_header_text, 28);
    }

    public CartLayoutBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 29, sIncludes, sViewsWithIds));
    }

    private CartLayoutBindingImpl(View view, Object[] bindings) {
        // Index mapping matters here: 12 is card1, which gets the delivery values below, and 6 is
        // card2, which gets the pickup values.
        super(null, view, (MaterialCardView) bindings[12], (MaterialCardView) bindings[6], (TextView) bindings[26], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (NestedScrollView) bindings[21], (TextView) bindings[28], (RecyclerView) bindings[27], (RecyclerView) bindings[24], (SavedForLaterHeaderBinding) bindings[19], (RecyclerView) bindings[25], (Button) bindings[23], (FlexboxLayout) bindings[22], (SwipeRefreshLayout) bindings[20]);
        this.mDirtyFlags = -1L;
        this.card1.setTag(null);
        this.card2.setTag(null);
        this.checkoutButton.setTag(null);
        this.groupedLinesLabel.setTag(null);
        this.recyclerCreatedLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[10];
        this.pickupSelectedTextView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[11];
        this.pickupAvailabilityTextView = textView2;
        textView2.setTag(null);
        ImageView imageView = (ImageView) bindings[13];
        this.deliverySelectedIcon = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[14];
        this.deliveryIcon = imageView2;
        imageView2.setTag(null);
        TextView textView3 = (TextView) bindings[15];
        this.deliveryLabel = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) bindings[16];
        this.deliverySelectedTextView = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) bindings[17];
        this.deliveryAvailabilityTextView = textView5;
        textView5.setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        RemovedLineViewBinding removedLineViewBinding = (RemovedLineViewBinding) bindings[18];
        this.removedLineView = removedLineViewBinding;
        // Linking the include back to this binding routes its rebind requests through the
        // containing binding.
        if (removedLineViewBinding != null) {
            removedLineViewBinding.mContainingBinding = this;
        }
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        this.fulfillmentButtonsLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView3 = (ImageView) bindings[7];
        this.pickupSelectedIcon = imageView3;
        imageView3.setTag(null);
        ImageView imageView4 = (ImageView) bindings[8];
        this.pickupIcon = imageView4;
        imageView4.setTag(null);
        TextView textView6 = (TextView) bindings[9];
        this.pickupLabel = textView6;
        textView6.setTag(null);
        SavedForLaterHeaderBinding savedForLaterHeaderBinding = this.headerComponent;
        if (savedForLaterHeaderBinding != null) {
            savedForLaterHeaderBinding.mContainingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartViewModel cartViewModel = this.viewModel;
        // 0x19 combines bits 1, 8 and 16: a LiveData change, a new view model or a full rebind. A
        // pass with only bit 2 set skips the whole cart block.
        long viewModelDirty = dirtyFlags & 0x19L;
        String deliverySelectedText = null;
        int pickupStrokeColor;
        int deliveryLabelColor;
        int deliveryStrokeColor;
        int lineGroupsVisibility;
        ShoppingCart cart;
        String pickupAvailabilityText;
        String pickupSelectedText;
        int deliverySelectedIconVisibility;
        int pickupSelectedIconVisibility;
        boolean deliveryFulfillmentAvailable;
        String checkoutText;
        int pickupIconTint;
        int pickupLabelColor;
        int groupedLinesVisibility;
        int pickupSelectedTextVisibility;
        int deliveryIconTint;
        boolean pickupFulfillmentAvailable;
        boolean cartMissing;
        int deliverySelectedTextVisibility;
        String deliveryAvailabilityText;
        if (viewModelDirty != 0L) {
            LiveData liveData;
            if (cartViewModel != null) {
                liveData = cartViewModel.getAlsoShoppedCart();
            } else {
                liveData = null;
            }
            // Local field 0 is this LiveData. onFieldChange() turns its changes into bit 1, which brings the
            // next pass back here.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                // getValue() is null until the LiveData holds a value; that case takes the same
                // path as a missing view model.
                cart = (ShoppingCart) liveData.getValue();
            } else {
                cart = null;
            }
            List<CartLineGroup> lineGroups;
            List<ShoppingCartLine> groupedLines;
            boolean pickupSortaSelected;
            boolean deliverySortaSelected;
            if (cart != null) {
                deliverySelectedText = cart.getDeliverySelectedText();
                deliveryFulfillmentAvailable = cart.getDeliveryFulfillmentAvailable();
                lineGroups = cart.getLineGroups();
                groupedLines = cart.getGroupedLines();
                pickupAvailabilityText = cart.getPickupAvailabilityText();
                pickupSelectedText = cart.getPickupSelectedText();
                deliveryAvailabilityText = cart.getDeliveryAvailabilityText();
                pickupFulfillmentAvailable = cart.getPickupFulfillmentAvailable();
                pickupSortaSelected = cart.isPickupSortaSelected();
                deliverySortaSelected = cart.isDeliverySortaSelected();
            } else {
                lineGroups = null;
                groupedLines = null;
                pickupAvailabilityText = null;
                pickupSelectedText = null;
                deliveryAvailabilityText = null;
                deliveryFulfillmentAvailable = false;
                pickupFulfillmentAvailable = false;
                pickupSortaSelected = false;
                deliverySortaSelected = false;
            }
            if (viewModelDirty != 0L) {
                // The values ORed into dirtyFlags here and further down exist only in this local
                // copy. Later code tests only the 0x19 mask and bit 0x2000000, and the no-cart
                // path forces hideGetItButtons to true, so the extra bits change no output.
                dirtyFlags |= pickupSortaSelected ? 1090535488L : 545267744L;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= deliverySortaSelected ? 21474903040L : 10737451520L;
            }
            // cartMissing drives the get-it buttons below: a null cart hides them whatever the
            // cart's own flag says.
            cartMissing = cart == null;
            if ((dirtyFlags & 0x19L) != 0L) {
                // Bit 0x2000000 is set here when a cart exists and gates the
                // getShouldHideGetItButtons() call further down.
                if (cartMissing) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            boolean hasDeliverySelectedText = deliverySelectedText != null;
            boolean hasPickupSelectedText = pickupSelectedText != null;
            ImageView pickupIconView = this.pickupIcon;
            // Example: with pickupSortaSelected true, the pickup icon tint, the pickup label color
            // and the card2 stroke all resolve to R.color.bralalin_red and the pickup check icon
            // becomes VISIBLE (0). With false they take R.color.text_dark and the icon becomes
            // INVISIBLE (4), keeping its space.
            pickupIconTint = pickupSortaSelected ? ViewDataBinding.getColorFromResource(pickupIconView, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(pickupIconView, R.color.text_dark);
            TextView pickupLabelView = this.pickupLabel;
            pickupLabelColor = pickupSortaSelected ? ViewDataBinding.getColorFromResource(pickupLabelView, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(pickupLabelView, R.color.text_dark);
            // Starts INVISIBLE and is raised to VISIBLE only at the deliverySortaSelected check
            // below.
            deliverySelectedIconVisibility = 4;
            pickupSelectedIconVisibility = pickupSortaSelected ? 0 : 4;
            MaterialCardView pickupCard = this.card2;
            pickupStrokeColor = pickupSortaSelected ? ViewDataBinding.getColorFromResource(pickupCard, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(pickupCard, R.color.text_dark);
            TextView deliveryLabelView = this.deliveryLabel;
            // Delivery mirrors pickup: deliveryLabel, deliveryIcon and the card1 stroke turn red
            // when deliverySortaSelected is true, and take text_dark otherwise.
            deliveryLabelColor = deliverySortaSelected ? ViewDataBinding.getColorFromResource(deliveryLabelView, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(deliveryLabelView, R.color.text_dark);
            ImageView deliveryIconView = this.deliveryIcon;
            deliveryIconTint = deliverySortaSelected ? ViewDataBinding.getColorFromResource(deliveryIconView, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(deliveryIconView, R.color.text_dark);
            if (deliverySortaSelected) {
                deliverySelectedIconVisibility = 0;
            }
            deliveryStrokeColor = deliverySortaSelected ? ViewDataBinding.getColorFromResource(this.card1, R.color.bralalin_red) : ViewDataBinding.getColorFromResource(this.card1, R.color.text_dark);
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= hasDeliverySelectedText ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= hasPickupSelectedText ? 4194304L : 2097152L;
            }
            boolean lineGroupsEmpty;
            if (lineGroups != null) {
                lineGroupsEmpty = lineGroups.isEmpty();
            } else {
                // A null list counts as not empty, so with no cart both section labels end up GONE
                // rather than shown.
                lineGroupsEmpty = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= lineGroupsEmpty ? 268435456L : 134217728L;
            }
            boolean groupedLinesEmpty;
            if (groupedLines != null) {
                groupedLinesEmpty = groupedLines.isEmpty();
            } else {
                groupedLinesEmpty = false;
            }
            // Selected texts use GONE (8) when null, so a card with no selection line collapses
            // instead of keeping blank space.
            deliverySelectedTextVisibility = hasDeliverySelectedText ? 0 : 8;
            pickupSelectedTextVisibility = hasPickupSelectedText ? 0 : 8;
            // Each label is VISIBLE only when its list is present and empty: an empty lineGroups
            // shows recyclerCreatedLabel, and an empty groupedLines shows groupedLinesLabel.
            lineGroupsVisibility = lineGroupsEmpty ? 0 : 8;
            groupedLinesVisibility = groupedLinesEmpty ? 0 : 8;
            dirtyFlags = (dirtyFlags & 0x19L) != 0L ? dirtyFlags | (groupedLinesEmpty ? 262400L : 131200L) : dirtyFlags;
            // Example: a cart whose grouped lines list is empty gets "Start Your Project". A cart
            // with lines, or no cart at all (null counts as not empty), gets "Checkout".
            checkoutText = groupedLinesEmpty ? "Start Your Project" : "Checkout";
        } else {
            // These defaults never reach a view, because the write block below is guarded by the
            // same 0x19 mask that was zero here.
            deliverySelectedText = null;
            deliveryAvailabilityText = null;
            pickupAvailabilityText = null;
            checkoutText = null;
            cart = null;
            deliveryFulfillmentAvailable = false;
            deliveryStrokeColor = 0;
            lineGroupsVisibility = 0;
            groupedLinesVisibility = 0;
            pickupSelectedTextVisibility = 0;
            deliverySelectedTextVisibility = 0;
            pickupStrokeColor = 0;
            deliveryLabelColor = 0;
            pickupFulfillmentAvailable = false;
            pickupIconTint = 0;
            cartMissing = false;
            deliveryIconTint = 0;
            pickupLabelColor = 0;
            pickupSelectedIconVisibility = 0;
            pickupSelectedText = null;
            deliverySelectedIconVisibility = 0;
        }
        // getShouldHideGetItButtons() is called only when a cart exists and bit 0x2000000 is set;
        // otherwise the value starts as false.
        boolean hideGetItButtons = (dirtyFlags & 0x2000000L) != 0L && cart != null ? cart.getShouldHideGetItButtons() : false;
        long cartDirty = dirtyFlags & 0x19L;
        int fulfillmentButtonsVisibility;
        if (cartDirty != 0L) {
            // Without a cart the get-it buttons are always hidden
            if (cartMissing) {
                hideGetItButtons = true;
            }
            if (cartDirty != 0L) {
                dirtyFlags |= hideGetItButtons ? 4096L : 2048L;
            }
            // Example: a present cart whose getShouldHideGetItButtons() is true gives GONE (8), a
            // present cart with false gives VISIBLE (0), and no cart gives GONE.
            fulfillmentButtonsVisibility = hideGetItButtons ? 8 : 0;
        } else {
            fulfillmentButtonsVisibility = 0;
        }
        // All view writes share this one guard, so a pass triggered only by bit 2 leaves every
        // cart view as it was.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.card1.setStrokeColor(deliveryStrokeColor);
            this.card1.setClickable(deliveryFulfillmentAvailable);
            this.card2.setStrokeColor(pickupStrokeColor);
            this.card2.setClickable(pickupFulfillmentAvailable);
            TextViewBindingAdapter.setText(this.checkoutButton, checkoutText);
            this.groupedLinesLabel.setVisibility(groupedLinesVisibility);
            this.recyclerCreatedLabel.setVisibility(lineGroupsVisibility);
            TextViewBindingAdapter.setText(this.pickupSelectedTextView, pickupSelectedText);
            this.pickupSelectedTextView.setVisibility(pickupSelectedTextVisibility);
            TextViewBindingAdapter.setText(this.pickupAvailabilityTextView, pickupAvailabilityText);
            this.deliverySelectedIcon.setVisibility(deliverySelectedIconVisibility);
            this.deliveryLabel.setTextColor(deliveryLabelColor);
            TextViewBindingAdapter.setText(this.deliverySelectedTextView, deliverySelectedText);
            this.deliverySelectedTextView.setVisibility(deliverySelectedTextVisibility);
            TextViewBindingAdapter.setText(this.deliveryAvailabilityTextView, deliveryAvailabilityText);
            // The included removed-line binding receives the same cart object, null included; its
            // own pending work runs at the executePendingBindings() call below.
            this.removedLineView.setCart(cart);
            this.fulfillmentButtonsLayout.setVisibility(fulfillmentButtonsVisibility);
            this.pickupSelectedIcon.setVisibility(pickupSelectedIconVisibility);
            this.pickupLabel.setTextColor(pickupLabelColor);
            // Below that SDK level, the icon tints computed above are dropped.
            if (Build.VERSION.SDK_INT >= 21) {
                // ColorStateList.valueOf wraps the single resolved color, so the icon gets the
                // same tint in every state.
                this.deliveryIcon.setImageTintList(ColorStateList.valueOf(deliveryIconTint));
                this.pickupIcon.setImageTintList(ColorStateList.valueOf(pickupIconTint));
            }
        }
        // Both included bindings get executePendingBindings() on every pass, even when the mask did not match.
        this.removedLineView.executePendingBindings();
        this.headerComponent.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work while either include has some, even when its own flags
        // are clear.
        if (this.removedLineView.hasPendingBindings() || this.headerComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 16 stays set. The included bindings are reset too, so one invalidateAll() call covers
            // the whole screen.
            this.mDirtyFlags = 16L;
        }
        this.removedLineView.invalidateAll();
        this.headerComponent.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the also-shopped cart LiveData registered in executeBindings(), and
        // local field 1 is headerComponent; any other id is not handled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            SavedForLaterHeaderBinding savedForLaterHeaderBinding = (SavedForLaterHeaderBinding) object;
            // Only field id 0, the whole-object change, marks bit 2; other ids are ignored.
            // Returning true lets the base class request a rebind.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        LiveData liveData = (LiveData) object;
        // LiveData value changes arrive with field id 0 and set bit 1, which is part of the 0x19
        // mask and so reruns the whole cart block.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding ties the includes' LiveData observation to the same lifecycle as the
        // also-shopped cart registration.
        super.setLifecycleOwner(lifecycleOwner);
        this.removedLineView.setLifecycleOwner(lifecycleOwner);
        this.headerComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // 112 is the view model variable id; it goes through setViewModel() so that the dirty bit
        // and the rebind request are applied.
        if (112 == variableId) {
            setViewModel((CartViewModel) variable);
            return true;
        } else if (57 != variableId) {
            return false;
        } else {
            ((Long) variable).longValue();
            return true;
        }
    }

    @Override // com.bralalin.mobile.databinding.CartLayoutBinding
    public final void setViewModel(CartViewModel cartViewModel) {
        // Null is accepted. The next pass then registers null as local field 0, which drops the
        // old LiveData, and renders the no-cart state.
        this.viewModel = cartViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
