/*
 * Abstract data binding for the special order contract screen. It holds guest name, header and
 * footer text views, a scrolling content area, a progress bar, a RecyclerView and the
 * SpecialOrderViewModel. setViewModel is left to the subclass, and bind() asks DataBindingUtil for
 * the binding registered for special_order_contract_layout.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.orders.SpecialOrderViewModel;

/**
 * Layout presented for a special order contract
 */
public abstract class SpecialOrderContractLayoutBinding extends ViewDataBinding {

  public static final int placeholderId = 0;
  public final TextView guestNameView;
  public final NestedScrollView contentScrollView;
  public final TextView headerView;
  public final TextView footerView;
  public final ProgressBar progressBar;
  public final RecyclerView socRv;
  /**
   * Read by getViewModel(); assigning it directly bypasses whatever the subclass's setViewModel
   * does.
   */
  public SpecialOrderViewModel mViewModel;

  public SpecialOrderContractLayoutBinding(DataBindingComponent _bindingComponent, View _root, TextView guestNameView,
                                           NestedScrollView contentScrollView, TextView headerView,
                                           TextView footerView, ProgressBar progressBar,
                                           RecyclerView socRv) {
    // Zero local fields, so the base watches no observable values.
    super(_root, _bindingComponent, 0);
    this.guestNameView = guestNameView;
    this.contentScrollView = contentScrollView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.progressBar = progressBar;
    this.socRv = socRv;
  }

  public abstract void setViewModel(SpecialOrderViewModel viewModel);

  public SpecialOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The view must be the root of an inflated special_order_contract_layout.
   */
  public static SpecialOrderContractLayoutBinding bind(View view) {
    return DataBindingUtil.bind(view, R.layout.special_order_contract_layout);
  }
}
