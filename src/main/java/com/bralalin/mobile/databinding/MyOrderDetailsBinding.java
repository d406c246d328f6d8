/*
 * Declares the view references and view-model slot for the order-details screen, leaving the
 * binding of values to a concrete subclass. A subclass passes each view to the constructor, which
 * stores them in final fields, while setViewModel() is abstract and getViewModel() just returns
 * mViewModel. The static inflate() and bind() helpers go through DataBindingUtil with
 * R.layout.my_order_details, so they return whichever binding class the data-binding library
 * registers for that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel;

public abstract class MyOrderDetailsBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final Button addToAccountButton;
   public final Button trackOrderButton;
   public final LinearLayout contentLayout;
   public final TextView dateText;
   public final LinearLayout includeSummary;
   public final RecyclerView storeOrders;
   public final LinearLayout itemsTotals;
   public final TableLayout itemsTotalsTable;
   public final Button invoiceButton;
   public final Button reorderButton;
   public final Button receiptButton;
   public final TextView statusText;
   public final Button resendEmailButton;
   /**
    * Not final and assigned nowhere in this class, so getViewModel() returns null until a
    * subclass's setViewModel() stores a value.
    */
   public MyOrderDetailsViewModel mViewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public MyOrderDetailsBinding(DataBindingComponent component, View view, LinearLayout includeSummary, Button reorderButton, Button addToAccountButton, Button trackOrderButton, LinearLayout itemsTotals, Button receiptButton, LinearLayout contentLayout, TextView statusText, TableLayout itemsTotalsTable, Button resendEmailButton, RecyclerView storeOrders, Button invoiceButton, TextView dateText) {
      super(view, component, 1);
      this.includeSummary = includeSummary;
      this.reorderButton = reorderButton;
      this.addToAccountButton = addToAccountButton;
      this.trackOrderButton = trackOrderButton;
      this.itemsTotals = itemsTotals;
      this.receiptButton = receiptButton;
      this.contentLayout = contentLayout;
      this.statusText = statusText;
      this.itemsTotalsTable = itemsTotalsTable;
      this.resendEmailButton = resendEmailButton;
      this.storeOrders = storeOrders;
      this.invoiceButton = invoiceButton;
      this.dateText = dateText;
   }

   public abstract void setViewModel(MyOrderDetailsViewModel viewModel);

   public MyOrderDetailsViewModel getViewModel() {
      return mViewModel;
   }

    public static MyOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false a non-null root is
        // still used to build its layout params.
        return DataBindingUtil.inflate(inflater, R.layout.my_order_details, root, attachToRoot);
    }

    public static MyOrderDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated view gets no layout params from a container and is not
        // attached, so the caller must add it to a hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.my_order_details, null, false);
    }

    public static MyOrderDetailsBinding bind(View view) {
        // Binds to a view already inflated from my_order_details instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.my_order_details);
    }
}
