package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.list.model.StarterListItem;

/**
 * Layout presented for each individual item of the starter list
 */
public abstract class StarterListItemCellBinding extends ViewDataBinding {

  /**
   * Set via setVariable() in the Impl so the change is marked dirty; direct assignment refreshes nothing.
   */
  public StarterListItem mStarterListItem;

  public StarterListItemCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
    super(_root, _bindingComponent, _localFieldCount);
  }

}
