/*
 * Fills an order tracker product row from a ProductDetails and an OrderProduct. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings() snapshots the bits, derives
 * visibilities, labels and texts, and writes each group of views only when its mask was hit. Extra
 * bits set during the pass record which way a condition went, and later steps read them to decide
 * whether the item type, the buy-again flag and the multiline description are looked up at all.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import com.bralalin.mobile.view.ViewUtilsKt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.OrderProduct;
import core.bralalin.products.model.ProductDetails;

import unnamed.UtilFunctions;
import unnamed.ValueUtils;

/**
 * Bit 0x1 marks productDetails, 0x2 orderProduct and 0x4 a full rebind from invalidateAll(); mask 5 drives the
 * details views, 6 the SKU and quantity text, 7 everything.
 */
public class OrderTrackerProductCellBindingImpl extends OrderTrackerProductCellBinding {

  /**
   * Starts at -1, but the constructor's invalidateAll() overwrites it with 0x4 before any pass.
   */
  public long dirtyFlags = -1;

  public final TextView multilineDescText;

  public OrderTrackerProductCellBindingImpl(View root) {
    // Eight slots with no id map: the root, the six base views and the multiline description view,
    // all found through their binding tags.
    this(null, root, mapBindings(root, 8, null, null));
  }

  private OrderTrackerProductCellBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    super(_bindingComponent, root, (Button) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[1]
        , (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
    actionButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    multilineDescText = ((TextView) bindings[6]);
    multilineDescText.setTag(null);
    productImage.setTag(null);
    productRow.setTag(null);
    quantityText.setTag(null);
    skuText.setTag(null);
    titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set by a setter mid-pass survive for the next
    // pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductDetails productDetails = mProductDetails;
    OrderProduct orderProduct = mOrderProduct;

    boolean actionButtonHidden = true;
    String productDetailsFormattedExtendedTitle = null;
    boolean orderProductUnavailableProduct = false;
    String skuLabel = null;
    String quantityLabel = null;
    int productDetailsVisibility = 0;
    String productDetailsItemId = null;
    String productDetailsImagePath = null;
    boolean productDetailsPresent = false;

    if ((dirtyFlags & 7L) != 0) {
      if ((dirtyFlags & 5L) != 0) {
        // read productDetails == null
        boolean productDetailsMissing = productDetails == null;
        if ((dirtyFlags & 5L) != 0) {
          if (productDetailsMissing) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }

        if (productDetails != null) {
          // read productDetails.getFormattedExtendedTitle()
          productDetailsFormattedExtendedTitle = productDetails.getFormattedExtendedTitle();

          // read productDetails.getItemId()
          productDetailsItemId = productDetails.getItemId();

          // read productDetails.getImagePath()
          productDetailsImagePath = productDetails.getImagePath();
        }

        // Missing details hide the image and title with GONE, which also frees their space.
        productDetailsVisibility = productDetailsMissing ? View.GONE : View.VISIBLE;
      }

      // read productDetails != null
      productDetailsPresent = productDetails != null;
      if ((dirtyFlags & 7L) != 0) {
        if (productDetailsPresent) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }

      // A null order product counts as available.
      if (orderProduct != null) {
        // read orderProduct.getUnavailableProduct()
        orderProductUnavailableProduct = orderProduct.getUnavailableProduct();
      }
      if ((dirtyFlags & 7L) != 0) {
        if (orderProductUnavailableProduct) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // SKU and quantity are read together under mask 6; a null order product gives a null SKU and
      // quantity 0 to the label helpers.
      if ((dirtyFlags & 6L) != 0) {
        String orderProductSku = null;
        int orderProductQuantity = 0;
        if (orderProduct != null) {
          // read orderProduct.getSku()
          orderProductSku = orderProduct.getSku();
          // read orderProduct.getQuantity()
          orderProductQuantity = orderProduct.getQuantity();
        }

        // read "SKU: " + orderProduct.getSku()
        skuLabel = ValueUtils.concatStrings("SKU: ", orderProductSku);
        // read ("Qty: ") + (orderProduct.getQuantity())
        quantityLabel = UtilFunctions.appendInt(orderProductQuantity, "Qty: ");
      }
    }

    // read productDetails.getItemType() == null
    boolean itemTypeMissing = (dirtyFlags & 0x100L) != 0
        && (productDetails != null ? productDetails.getItemType() : null) == null;
    // read !productDetails.getBuyItAgainable()
    boolean notBuyItAgainable = (dirtyFlags & 0x8L) != 0
        ? !(productDetails != null ? productDetails.getBuyItAgainable() : false) : false;
    int actionButtonVisibility;
    if ((dirtyFlags & 7L) != 0) {
      // The button stays hidden for an unavailable product. Otherwise it shows only when details
      // exist and report buy-again, since missing details make notBuyItAgainable true. Example: an
      // available product whose getBuyItAgainable() is false gives GONE.
      if (!orderProductUnavailableProduct) {
        actionButtonHidden = notBuyItAgainable;
      }
      // Without details there is no item type to check, so the description is not suppressed.
      if (!productDetailsPresent) {
        itemTypeMissing = false;
      }
      if ((dirtyFlags & 7L) != 0) {
        if (actionButtonHidden) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 7L) != 0) {
        if (itemTypeMissing) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      actionButtonVisibility = actionButtonHidden ? View.GONE : View.VISIBLE;
    } else {
      // Nothing is dirty here, and every view update below is masked, so these values are never
      // written.
      actionButtonVisibility = 0;
      itemTypeMissing = false;
    }

    // read orderProduct.getMultilineDesc()
    String orderProductMultilineDesc = (dirtyFlags & 0x800L) != 0 && orderProduct != null
        ? orderProduct.getMultilineDesc() : null;
    // The description survives only when some input changed and either the item type is present or
    // details are missing; for example, details with a null item type clear the text.
    if ((dirtyFlags & 7L) == 0 || itemTypeMissing) {
      orderProductMultilineDesc = null;
    }

    if ((dirtyFlags & 7L) != 0) {
      actionButton.setVisibility(actionButtonVisibility);
      ViewUtilsKt.setOptionalText(multilineDescText, orderProductMultilineDesc);
    }
    if ((dirtyFlags & 5L) != 0) {
      productImage.setVisibility(productDetailsVisibility);
      // The image URL is set even when details are missing, with a null path and no third
      // argument.
      DataBinderKt.setImageUrl(productImage, productDetailsImagePath, null);
      // Rows without details are not clickable.
      productRow.setClickable(productDetailsPresent);
      TextViewBindingAdapter.setText(titleText, productDetailsFormattedExtendedTitle);
      titleText.setVisibility(productDetailsVisibility);
      if (Build.VERSION.SDK_INT >= 21) {
        // The item id doubles as the image's transition name on API 21 and later.
        productImage.setTransitionName(productDetailsItemId);
      }
    }
    if ((dirtyFlags & 6L) != 0) {
      TextViewBindingAdapter.setText(quantityText, quantityLabel);
      TextViewBindingAdapter.setText(skuText, skuLabel);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 77 and 53 must match the ids passed to notifyPropertyChanged() in setProductDetails and setOrderProduct.
    if (77 == variableId) {
      // A variable of another type fails this cast with ClassCastException.
      setProductDetails((ProductDetails) variable);
    }
    else if (53 == variableId) {
      setOrderProduct((OrderProduct) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setProductDetails(ProductDetails ProductDetails) {
    this.mProductDetails = ProductDetails;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    requestRebind();
  }

  @Override
  public final void setOrderProduct(OrderProduct OrderProduct) {
    this.mOrderProduct = OrderProduct;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }
}
