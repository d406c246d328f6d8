/*
 * Binds a delivery service cell from two variables, an always-selected flag and a
 * CheckoutDeliveryService, into a checkbox, price text, option spinner, title and warning text.
 * Bit 1 of dirtyFlags marks the flag, bit 2 the service and bit 4 a full invalidation; masks 5, 6
 * and 7 decide which views are recomputed. Colors depend only on the flag, titles and visibilities
 * of checkbox and spinner only on the service, while the checked state and price visibility
 * combine both. Higher bits are set on the local copy during executeBindings to steer its later
 * branches.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.ViewUtilsKt;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.model.CheckoutDeliveryService;
import core.bralalin.checkout.model.DeliveryOption;

import java.util.List;

public class CheckoutDeliveryServiceCellBindingImpl extends CheckoutDeliveryServiceCellBinding {
   /**
    * Replaced by 4 when the constructor calls invalidateAll.
    */
   public long dirtyFlags = -1L;
   public final AppCompatTextView warningText;

   public CheckoutDeliveryServiceCellBindingImpl(View view) {
      // Six slots: 0 root LinearLayout, 1 title, 2 price, 3 spinner, 4 warning text, 5 checkbox.
      this(view, ViewDataBinding.mapBindings(view, 6, null, null));
   }

   private CheckoutDeliveryServiceCellBindingImpl(View view, Object[] bindings) {
      super(null, view, (MaterialCheckBox) bindings[5], (TextView) bindings[2], (Spinner) bindings[3], (TextView) bindings[1]);
      this.checkBox.setTag(null);
      this.priceText.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      // The warning view is held here rather than passed to the base constructor.
      this.warningText = (AppCompatTextView) bindings[4];
      this.warningText.setTag(null);
      this.serviceSpinner.setTag(null);
      this.titleText.setTag(null);
      view.setTag(2131362163, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean alwaysSelected = this.mSelected;
      CheckoutDeliveryService deliveryService = this.mDeliveryService;
      int infoTextColor;
      int titleTextColor;
      int checkBoxTint;
      // Mask 7 means any of the three bits is set.
      if ((dirtyFlags & 7L) != 0L) {
         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= alwaysSelected ? 327744L : 163872L;
         }

         // When not always selected, bits 0x2000 and 0x80 are added so the block further down
         // re-reads the options and the service's own selection; when always selected that block
         // is skipped and serviceSelected stays false.
         if ((dirtyFlags & 7L) != 0L) {
            if (alwaysSelected) {
               dirtyFlags |= 0x4100L;
            } else {
               dirtyFlags |= 0x2080L;
            }
         }

         // Mask 5 means the flag changed or everything was invalidated; always selected gives the
         // delivery_service_included color to all three views, otherwise the texts get
         // delivery_service_text and the checkbox delivery_service_checkbox.
         if ((dirtyFlags & 5L) != 0L) {
            TextView infoText = this.priceText;
            infoTextColor = alwaysSelected ? ViewDataBinding.getColorFromResource(infoText, R.color.delivery_service_included) : ViewDataBinding.getColorFromResource(infoText, R.color.delivery_service_text);
            titleTextColor = alwaysSelected ? ViewDataBinding.getColorFromResource(this.titleText, R.color.delivery_service_included) : ViewDataBinding.getColorFromResource(this.titleText, R.color.delivery_service_text);
            MaterialCheckBox checkBox = this.checkBox;
            checkBoxTint = alwaysSelected ? ViewDataBinding.getColorFromResource(checkBox, R.color.delivery_service_included) : ViewDataBinding.getColorFromResource(checkBox, R.color.delivery_service_checkbox);
         } else {
            titleTextColor = 0;
            checkBoxTint = 0;
            infoTextColor = 0;
         }
      } else {
         titleTextColor = 0;
         checkBoxTint = 0;
         infoTextColor = 0;
      }

      // Mask 6 means the service changed or everything was invalidated.
      long serviceChanged = dirtyFlags & 6L;
      boolean checked = true;
      Boolean noSelection = null;
      List<DeliveryOption> options;
      int size;
      // Set when there are no options; later also set when always selected.
      int showInfo;
      int checkBoxVisibility;
      String warning;
      String title;
      int spinnerVisibility;
      if (serviceChanged != 0L) {
         if (deliveryService != null) {
            options = deliveryService.getOptions();
            warning = deliveryService.getWarning();
            title = deliveryService.getTitle();
         } else {
            options = null;
            warning = null;
            title = null;
         }

         if (options != null) {
            size = options.size();
         } else {
            size = 0;
         }

         if (size == 0) {
            showInfo = 1;
         } else {
            showInfo = 0;
         }

         if (serviceChanged != 0L) {
            if (showInfo != 0) {
               dirtyFlags |= 0x1400L;
            } else {
               dirtyFlags |= 0xa00L;
            }
         }

         // With no options the checkbox is VISIBLE (0) and the spinner GONE (8); for example three
         // options give showInfo 0, so the checkbox is GONE and the spinner VISIBLE.
         checkBoxVisibility = showInfo != 0 ? 0 : 8;
         spinnerVisibility = showInfo != 0 ? 8 : 0;
      } else {
         warning = null;
         options = null;
         title = null;
         checkBoxVisibility = 0;
         size = 0;
         showInfo = 0;
         spinnerVisibility = 0;
      }

      boolean serviceSelected;
      if ((0x2080L & dirtyFlags) != 0L) {
         if ((0x80L & dirtyFlags) != 0L) {
            if (deliveryService != null) {
               // Re-read because when only the flag bit changed the earlier block left options
               // null and showInfo 0, which would wrongly hide the price.
               options = deliveryService.getOptions();
            }

            // A null service or null options falls back to size, so showInfo becomes 1 and the
            // price shows.
            if ((options != null ? options.size() : size) == 0) {
               showInfo = 1;
            } else {
               showInfo = 0;
            }

            if ((dirtyFlags & 6L) != 0L) {
               if (showInfo != 0) {
                  dirtyFlags |= 0x1400L;
               } else {
                  dirtyFlags |= 0xa00L;
               }
            }
         }

         if ((0x2000L & dirtyFlags) != 0L) {
            // A null service or null getSelected result unboxes to false.
            serviceSelected = ViewDataBinding.safeUnbox(deliveryService != null ? deliveryService.getSelected() : noSelection);
         } else {
            serviceSelected = false;
         }
      } else {
         serviceSelected = false;
      }

      long anyChanged = dirtyFlags & 7L;
      int infoVisibility;
      if (anyChanged != 0L) {
         // Always selected forces the price visible and the checkbox checked, whatever the service
         // says.
         if (alwaysSelected) {
            showInfo = 1;
         }

         if (!alwaysSelected) {
            checked = serviceSelected;
         }

         if (anyChanged != 0L) {
            dirtyFlags |= showInfo != 0 ? 16L : 8L;
         }

         // Example: not always selected with two options gives showInfo 0, so the price is GONE;
         // with no options it is VISIBLE.
         infoVisibility = showInfo != 0 ? 0 : 8;
      } else {
         checked = false;
         infoVisibility = 0;
      }

      if ((dirtyFlags & 6L) != 0L) {
         this.checkBox.setVisibility(checkBoxVisibility);
         ViewUtilsKt.setOptionalText(this.warningText, warning);
         this.serviceSpinner.setVisibility(spinnerVisibility);
         TextViewBindingAdapter.setText(this.titleText, title);
      }

      if ((7L & dirtyFlags) != 0L) {
         MaterialCheckBox checkBox = this.checkBox;
         // setChecked is called only when the state differs, so an unchanged state is not
         // reassigned.
         if (checkBox.isChecked() != checked) {
            checkBox.setChecked(checked);
         }

         this.priceText.setVisibility(infoVisibility);
      }

      if ((dirtyFlags & 5L) != 0L) {
         // setButtonTintList needs API 21, so older devices keep the default tint.
         if (Build.VERSION.SDK_INT >= 21) {
            this.checkBox.setButtonTintList(ColorStateList.valueOf(checkBoxTint));
         }

         this.priceText.setTextColor(infoTextColor);
         this.titleText.setTextColor(titleTextColor);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 falls inside masks 5, 6 and 7, so every section of executeBindings reruns.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // No observable fields are registered, so field changes never mark this binding dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 32 is the always-selected flag and id 17 the delivery service; other ids return false.
      if (32 == variableId) {
         this.setSelected((Boolean) variable);
         return true;
      } else if (17 == variableId) {
         // Assigned directly, then bit 2 is set so mask 6 recomputes the service-driven views.
         this.mDeliveryService = (CheckoutDeliveryService) variable;
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(17);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setSelected(boolean alwaysSelected) {
      this.mSelected = alwaysSelected;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(32);
      this.requestRebind();
   }
}
