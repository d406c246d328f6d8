/*
 * Binds a product compare cell from a ProductActionable and a selected flag, and drives an
 * included pricing binding. Setters store values, set a dirty bit and request a rebind.
 * executeBindings() snapshots the bits, reads the product's title, image, SLIDER pricing, SELECT
 * action and cart quantity, picks colors and visibilities, then writes views in groups by mask and
 * passes the final price and math steps to pricingLayout. The included binding shares this
 * binding's pending check, invalidation and lifecycle owner, and it is flushed at the end of each
 * pass.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.CartManager;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductActionType;
import core.bralalin.products.model.ProductActionable;
import core.bralalin.products.model.pricing.DiscountMath;
import core.bralalin.products.model.pricing.FinalPrice;
import core.bralalin.products.model.pricing.PricingCalculations;

import java.util.List;

import unnamed.UtilFunctions;

/**
 * Bit 0x1 marks productActionable, 0x2 selected and 0x4 a full rebind from invalidateAll(); mask 5 drives the
 * product views and mask 6 drives sizeText.
 */
public class PdpCompareCellBindingImpl extends PdpCompareCellBinding {

  /**
   * Records which layouts are included where, so mapBindings() builds the child binding in that
   * slot instead of a plain view.
   */
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 12 binding slots that mapBindings() uses in the public constructor.
    sIncludes = new IncludedLayouts(12);
    // compare_pricing_layout is included inside view 1, productCard, and lands in bindings[8] as
    // pricingLayout.
    sIncludes.setIncludes(1,
        new String[] {"compare_pricing_layout"},
        new int[] {8},
        new int[] {R.layout.compare_pricing_layout});
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 11 must stay in step with the constructor casts: minusButton is the
    // compare_cart_button view and plusButton the second_button view.
    sViewsWithIds.put(R.id.compare_cart_button, 9);
    sViewsWithIds.put(R.id.view_button, 10);
    sViewsWithIds.put(R.id.second_button, 11);
  }

  /**
   * Holds -1 until the constructor's invalidateAll() sets it to 0x4.
   */
  public long dirtyFlags = -1;

  /**
   * Child binding for compare_pricing_layout, fed with the final price and math steps from
   * executeBindings() under mask 5.
   */
  public final ComparePricingLayoutBinding pricingLayout;

  public final TextView sizeText;

  public final LinearLayout quantityRow;

  public final TextView subtitleText;

  public PdpCompareCellBindingImpl(View root) {
    this(null, root, mapBindings(root, 12, sIncludes, sViewsWithIds));
  }

  private PdpCompareCellBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    super(_bindingComponent, root, (Button) bindings[7], (Button) bindings[9], (Button) bindings[11]
        , (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[4]);
    actionButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // The back-reference routes the child's rebind requests through this binding.
    pricingLayout = (ComparePricingLayoutBinding) bindings[8];
    if (pricingLayout != null)
      pricingLayout.mContainingBinding = this;
    sizeText = ((TextView) bindings[2]);
    sizeText.setTag(null);
    quantityRow = ((LinearLayout) bindings[5]);
    quantityRow.setTag(null);
    subtitleText = ((TextView) bindings[6]);
    subtitleText.setTag(null);
    productImage.setTag(null);
    productCard.setTag(null);
    titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot, then clear under the lock, so setter bits that arrive mid-pass are kept for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductActionable productActionable = mProductActionable;
    boolean selected = mSelected;

    String imagePath = null;
    String itemId = null;
    boolean titleMissing = false;
    FinalPrice finalPrice = null;
    String actionAccessibilityText = null;
    String displayText = null;
    int titleTextColor = 0;
    int imageBackgroundColor = 0;
    String itemQuantityText = null;
    List mathSteps = null;
    int actionButtonVisibility = 0;
    int quantityRowVisibility = 0;

    if ((dirtyFlags & 5L) != 0) {
      String actionableGetTitle = null;
      PricingCalculations actionableGetPricingInformation = null;
      ProductAction action = null;

      // With no actionable, every read stays null. That later shows the unavailable title and
      // shade colors, and hides both the action button and the quantity row.
      if (productActionable != null) {
        // read productActionable.getTitle()
        actionableGetTitle = productActionable.getTitle();

        // read productActionable.getPricingInformation(ProductActionSource.SLIDER)
        actionableGetPricingInformation = productActionable.getPricingInformation(ProductActionSource.SLIDER);

        // read productActionable.getImagePath()
        imagePath = productActionable.getImagePath();

        // read productActionable.actionType(ProductActionSource.SELECT)
        action = productActionable.actionType(ProductActionSource.SELECT);

        // read productActionable.getItemId()
        itemId = productActionable.getItemId();
      }

      // read productActionable.getTitle() == null
      titleMissing = actionableGetTitle == null;
      // read imagePath == null
      boolean imagePathImageMissing = imagePath == null;
      // read CartManager.INSTANCE.getItemQuantity(productActionable.getItemId())
      int itemQuantity = CartManager.INSTANCE.getItemQuantity(itemId);
      // A non-null title sets 0x20 among its bits, which tells a later step to fetch the formatted
      // title; a null title sets 0x140 instead and leaves 0x20 clear.
      if ((dirtyFlags & 5L) != 0) {
        if (titleMissing) {
          dirtyFlags |= 0x140L;
        } else {
          dirtyFlags |= 0xa0L;
        }
      }
      if ((dirtyFlags & 5L) != 0) {
        if (imagePathImageMissing) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }

      DiscountMath discountMath = null;
      if (actionableGetPricingInformation != null) {
        // read productActionable.getPricingInformation(ProductActionSource.SLIDER).getDiscountMath()
        discountMath = actionableGetPricingInformation.getDiscountMath();

        // read productActionable.getPricingInformation(ProductActionSource.SLIDER).getFinalPrice()
        finalPrice = actionableGetPricingInformation.getFinalPrice();
      }

      ProductActionType actionType = null;
      if (action != null) {
        // read productActionable.actionType(ProductActionSource.SELECT).getAccessibilityText()
        actionAccessibilityText = action.getAccessibilityText();
        // read productActionable.actionType(ProductActionSource.SELECT).getType()
        actionType = action.getType();
        // read productActionable.actionType(ProductActionSource.SELECT).getDisplayText()
        displayText = action.getDisplayText();
      }

      // A null title switches the color resource as well as the text; compare_column_shade is also
      // used for the missing-image background and the image placeholder.
      titleTextColor = ViewDataBinding.getColorFromResource(titleText, titleMissing ? R.color.compare_column_shade : R.color.text_dark);
      // A missing image path shades the background, while a present one uses the plain column
      // color.
      imageBackgroundColor = imagePathImageMissing
          ? ViewDataBinding.getColorFromResource(productImage, R.color.compare_column_shade)
          : ViewDataBinding.getColorFromResource(productImage, R.color.compare_column_plain);
      // read "" + CartManager.INSTANCE.getItemQuantity(productActionable.getItemId())
      itemQuantityText = UtilFunctions.appendInt(itemQuantity, "");
      // read productActionable.actionType(ProductActionSource.SELECT).getType() == ProductActionType.UPDATE_QUANTITIES
      boolean updatesQuantities = actionType == ProductActionType.UPDATE_QUANTITIES;
      if ((dirtyFlags & 5L) != 0) {
        if (updatesQuantities) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }

      if (discountMath != null) {
        // read productActionable.getPricingInformation(ProductActionSource.SLIDER).getDiscountMath().getMathSteps()
        mathSteps = discountMath.getMathSteps();
      }

      boolean showButton = false;
      if (actionType != null) {
        // read productActionable.actionType(ProductActionSource.SELECT).getType().getShowButton()
        showButton = actionType.getShowButton();
      }
      if ((dirtyFlags & 5L) != 0) {
        if (showButton) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }

      // The quantity row shows only for an UPDATE_QUANTITIES action, and the button only when the
      // action type's getShowButton() is true; a null action hides both.
      quantityRowVisibility = updatesQuantities ? View.VISIBLE : View.GONE;
      actionButtonVisibility = showButton ? View.VISIBLE : View.GONE;
    }

    int sizeTextVisibility = 0;
    if ((dirtyFlags & 6L) != 0) {
      if ((dirtyFlags & 6L) != 0) {
        if (selected) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // INVISIBLE rather than GONE keeps sizeText's space, so the layout does not shift when the
      // selection changes.
      sizeTextVisibility = (selected) ? (View.VISIBLE) : (View.INVISIBLE);
    }

    String titleTextValue = null;
    // Only a non-null title sets 0x20, so getFormattedTitle() is read only when getTitle()
    // returned non-null.
    if ((dirtyFlags & 0x20L) != 0) {
      if (productActionable != null) {
        // read productActionable.getFormattedTitle()
        titleTextValue = productActionable.getFormattedTitle();
      }
    }

    // A null title always replaces the formatted title with product_title_unavailable; without a
    // mask 5 bit the text is null and is not written.
    if ((dirtyFlags & 5L) != 0) {
      if (titleMissing) {
        titleTextValue = titleText.getResources().getString(R.string.product_title_unavailable);
      }
    } else {
      titleTextValue = null;
    }

    if ((dirtyFlags & 5L) != 0) {
      TextViewBindingAdapter.setText(actionButton, displayText);
      actionButton.setVisibility(actionButtonVisibility);
      // pricingLayout is used here and below without a null check, so the layout must include
      // compare_pricing_layout.
      pricingLayout.setFinalPrice(finalPrice);
      pricingLayout.setMathSteps(mathSteps);
      quantityRow.setVisibility(quantityRowVisibility);
      // The subtitle shows the cart quantity that getItemQuantity(itemId) returned, turned into
      // text.
      TextViewBindingAdapter.setText(subtitleText, itemQuantityText);
      productImage.setBackground(new ColorDrawable(imageBackgroundColor));
      DataBinderKt.setImageUrl(productImage, imagePath,
          new ColorDrawable(ViewDataBinding.getColorFromResource(productImage, R.color.compare_column_shade)));
      TextViewBindingAdapter.setText(titleText, titleTextValue);
      titleText.setTextColor(titleTextColor);
      if (Build.VERSION.SDK_INT >= 4) {
        actionButton.setContentDescription(actionAccessibilityText);
      }
      if (Build.VERSION.SDK_INT >= 21) {
        productImage.setTransitionName(itemId);
      }
    }
    if ((dirtyFlags & 6L) != 0) {
      sizeText.setVisibility(sizeTextVisibility);
    }
    // Runs on every pass, even when no local bit was dirty, so changes pending in the child are
    // applied together with this cell.
    pricingLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included pricing binding also counts as pending for this cell.
    if (pricingLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full rebind refreshes the pricing views as well.
    pricingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycle) {
    super.setLifecycleOwner(lifecycle);
    // Passing the owner down lets the included binding observe LiveData with the same lifecycle.
    pricingLayout.setLifecycleOwner(lifecycle);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (64 == variableId) {
      setItem((ProductActionable) variable);
    }
    else if (14 == variableId) {
      // A null Boolean fails unboxing here with a NullPointerException.
      setIsCurrentProduct((Boolean) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(ProductActionable ProductActionable) {
    // Stored before the flag is set, so the rebind reads the new item.
    this.mProductActionable = ProductActionable;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    requestRebind();
  }

  @Override
  public final void setIsCurrentProduct(boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
}
