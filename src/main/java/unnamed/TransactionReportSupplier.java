/*
 * Builds a derived LiveData from a transaction-report view model on demand. invoke selects a
 * source stream and maps it through a MultiCaseLambda picked by number. Transformations.map
 * creates a new mapped LiveData on every call, so two invokes give two independent streams over
 * the same source.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bralalin.mobile.receipts.RequestTransactionReportViewModel;

import core.utils.DateFormatType;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose caseId picks which view-model LiveData is mapped; any caseId other than 0 or 1
 * takes the default branch, mapping endDate.
 */
public final class TransactionReportSupplier implements Function0 {
    public final int caseId;
    public final RequestTransactionReportViewModel viewModel;

    public TransactionReportSupplier(RequestTransactionReportViewModel requestTransactionReportViewModel, int i) {
        this.caseId = i;
        this.viewModel = requestTransactionReportViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        RequestTransactionReportViewModel requestTransactionReportViewModel = this.viewModel;
        switch (i) {
            case 0:
                DateFormatType dateFormatType = RequestTransactionReportViewModel.dateFormat;
                // getValue unwraps the selected-tender holder first, so the mapping is tied to the
                // LiveData it holds at this moment; if the holder later gets a different LiveData,
                // the returned stream keeps following the old one.
                return Transformations.map((LiveData) requestTransactionReportViewModel.getSelectedTenderLive().getValue(), new MultiCaseLambda(17));
            case 1:
                // The date streams are mapped directly, each with its own lambda case, 16 here and
                // 15 below.
                return Transformations.map((LiveData) requestTransactionReportViewModel.getStartDate(), new MultiCaseLambda(16));
            default:
                return Transformations.map((LiveData) requestTransactionReportViewModel.getEndDate(), new MultiCaseLambda(15));
        }
    }
}
