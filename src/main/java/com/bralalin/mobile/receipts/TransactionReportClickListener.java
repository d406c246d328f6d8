/*
 * Handles two click actions picked by the int given at construction: action 0 reloads the tenders
 * request and opens the add-payment-method screen, and any other action decides whether a new
 * transaction report may be requested. That second path reads the reports request's current list
 * of PurchaseHistoryStatus and either opens RequestTransactionReportActivity followed by a reload
 * of the reports request, or shows a wait dialog. The activity is cast to
 * RequestTransactionReportActivity or TransactionReportListActivity by action, so the action must
 * match the activity type.
 */
package com.bralalin.mobile.receipts;

import android.view.View;

import com.bralalin.mobile.fragment.ModalActivity;
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.orders.model.ExportStateCode;
import core.bralalin.orders.model.PurchaseHistoryStatus;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransactionReportClickListener implements View.OnClickListener {
   public final int action;
   public final ModalActivity activity;

   public TransactionReportClickListener(ModalActivity modalActivity, int action) {
      this.action = action;
      this.activity = modalActivity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ModalActivity modalActivity = this.activity;
      switch (action) {
      case 0: {
         RequestTransactionReportActivity activity = (RequestTransactionReportActivity) modalActivity;
         activity.getViewModel().getTendersRequest().queueReload();
         activity.startPresenter(AddPaymentMethodActivity.class, null);
         return;
      }
      default: {
         TransactionReportListActivity activity = (TransactionReportListActivity) modalActivity;
         // The reports request is cast without a null check. A null current list counts as
         // empty.
         List currentValue = (List) ((RequestedLiveData) activity.getViewModelProvider()
               .get(TransactionReportListViewModel.class).getReportsRequest()).getCurrentValue();
         if (currentValue == null) {
            currentValue = CollectionsKt.emptyList();
         }
         // A new report may always be requested once any existing report has left the NEW state
         Iterable iterable = (Iterable) currentValue;
         // A value that is not a Collection always enters the loop; a Collection enters only when
         // it has entries.
         if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (PurchaseHistoryStatus status : (Iterable<PurchaseHistoryStatus>) iterable) {
               if (status.getExportStateCode() == ExportStateCode.NEW) {
                  continue;
               }
               activity.startPresenter(RequestTransactionReportActivity.class, null);
               ((RequestedLiveData) activity.getViewModelProvider()
                     .get(TransactionReportListViewModel.class).getReportsRequest()).queueReload();
               return;
            }
         }
         // Reached only when the list is empty or every report is NEW; e.g. three NEW reports show
         // the dialog, while two NEW reports or none still let a request start.
         if (currentValue.size() >= 3) {
            activity.makeDialog(null,
                  "Please wait to submit another report until your current reports finish processing")
                  .show(null);
            return;
         }
         activity.startPresenter(RequestTransactionReportActivity.class, null);
         ((RequestedLiveData) activity.getViewModelProvider()
               .get(TransactionReportListViewModel.class).getReportsRequest()).queueReload();
         return;
      }
      }
   }
}
