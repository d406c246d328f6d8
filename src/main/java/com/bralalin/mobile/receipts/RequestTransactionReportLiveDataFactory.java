package com.bralalin.mobile.receipts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function0;

import unnamed.DispatchingLambda3;
import unnamed.LiveDataObserverFunction;

/**
 * Merges startDate, selectedPaymentMethod and endDate into one mediator. A change in any of the
 * three notifies it through that source's own observer.
 */
public final class RequestTransactionReportLiveDataFactory implements Function0 {
   public final RequestTransactionReportViewModel viewModel;

   public RequestTransactionReportLiveDataFactory(RequestTransactionReportViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      MediatorLiveData data = new MediatorLiveData<>();
      RequestTransactionReportViewModel viewModel = this.viewModel;
      LiveData startDate = viewModel.getStartDate();
      LiveDataObserverFunction startDateObserver = new LiveDataObserverFunction(data, 4);
      data.addSource(startDate, startDateObserver::invoke);
      LiveData selectedPaymentMethod = viewModel.getSelectedTenders();
      LiveDataObserverFunction paymentMethodObserver = new LiveDataObserverFunction(data, 5);
      data.addSource(selectedPaymentMethod, paymentMethodObserver::invoke);
      LiveData endDate = viewModel.getEndDate();
      // Unlike the two date and payment sources above, the endDate observer also receives the view
      // model.
      DispatchingLambda3 endDateObserver = new DispatchingLambda3(28, data, viewModel);
      data.addSource(endDate, endDateObserver::invoke);
      return data;
   }
}
