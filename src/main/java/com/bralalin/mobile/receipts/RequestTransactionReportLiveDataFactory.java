package com.bralalin.mobile.receipts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function0;

import unnamed.DispatchingLambda3;
import unnamed.LiveDataObserverFunction;

/**
 * The cards a report is for, as one mediator: the cards chosen (any list replaces the value), the
 * account's only card (a list of one), or every card while the all-cards box (isProcessing) is
 * ticked. A change in any of the three notifies it through that source's own observer.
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
      LiveData selectedTenders = viewModel.getSelectedTenders();
      LiveDataObserverFunction selectedTendersObserver = new LiveDataObserverFunction(data, 4);
      data.addSource(selectedTenders, selectedTendersObserver::invoke);
      LiveData tenders = viewModel.getTenders();
      LiveDataObserverFunction tendersObserver = new LiveDataObserverFunction(data, 5);
      data.addSource(tenders, tendersObserver::invoke);
      DispatchingLambda3 allCardsObserver = new DispatchingLambda3(28, data, viewModel);
      data.addSource(viewModel.isProcessing(), allCardsObserver::invoke);
      return data;
   }
}
