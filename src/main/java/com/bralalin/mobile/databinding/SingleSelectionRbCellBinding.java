/*
 * Abstract base for a checkable cell bound to a SingleSelection; it hands its arguments straight
 * to ViewDataBinding and keeps the selection in a public field.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.utils.SingleSelection;

/**
 * A checkable cell specific to {@link core.utils.SingleSelection} objects
 */
public abstract class SingleSelectionRbCellBinding extends ViewDataBinding {

  public SingleSelection selection;

  public SingleSelectionRbCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
    super(_root, _bindingComponent, _localFieldCount);
  }

}
