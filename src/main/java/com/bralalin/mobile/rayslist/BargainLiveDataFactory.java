/*
 * Builds, on each invoke, a new MediatorLiveData whose only source is the view model's item
 * LiveData, with a LiveDataObserverFunction bound to that mediator receiving each emitted value.
 */
package com.bralalin.mobile.rayslist;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import unnamed.LiveDataObserverFunction;

public final class BargainLiveDataFactory implements Function0 {
   public final BargainItemViewModel viewModel;

   public BargainLiveDataFactory(BargainItemViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // A fresh mediator per call means separate callers never share one.
      MediatorLiveData data = new MediatorLiveData<>();
      MutableLiveData source = viewModel.getItem();
      LiveDataObserverFunction observer = new LiveDataObserverFunction(data, 0);
      data.addSource(source, observer::invoke);
      return data;
   }
}
