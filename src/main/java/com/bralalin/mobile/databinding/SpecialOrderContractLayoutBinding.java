package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.orders.SpecialOrderViewModel;

/**
 * Layout presented for a special order contract
 */
public abstract class SpecialOrderContractLayoutBinding extends ViewDataBinding {

  /**
   * Compile-time constant 0.
   */
  public static final int placeholderId = 0;
  public final TextView emptyStateView;
  public final NestedScrollView contentScrollView;
  public final TextView headerView;
  public final TextView footerView;
  public final ProgressBar progressBar;
  public final RecyclerView itemsRecyclerView;
  public SpecialOrderViewModel mViewModel;

  /**
   * Header, footer and empty-state views are all TextViews, so swapped arguments compile; order
   * must match the field names.
   */
  public SpecialOrderContractLayoutBinding(DataBindingComponent _bindingComponent, View _root, TextView emptyStateView,
                                           NestedScrollView contentScrollView, TextView headerView,
                                           TextView footerView, ProgressBar progressBar,
                                           RecyclerView itemsRecyclerView) {
    // Passes 0 as the count, unlike StarterListPreviewBinding (1) and StoreMapLayoutBinding (2).
    super(_root, _bindingComponent, 0);
    this.emptyStateView = emptyStateView;
    this.contentScrollView = contentScrollView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.progressBar = progressBar;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  public abstract void setViewModel(SpecialOrderViewModel viewModel);
}
