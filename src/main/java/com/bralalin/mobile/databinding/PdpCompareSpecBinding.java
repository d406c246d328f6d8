/*
 * Abstract binding base that keeps a CompareData and hands the root, binding component and local
 * field count straight to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.compare.model.CompareData;

public abstract class PdpCompareSpecBinding extends ViewDataBinding {

  public CompareData compareData;

  public PdpCompareSpecBinding(View _root, Object _bindingComponent, int _localFieldCount) {
    super(_root, _bindingComponent, _localFieldCount);
  }
}
