/*
 * Lazy initializer for the tax exempt list view model's data. Mode 0 creates a requested live data
 * for the get tax exempt certificates call, tied to the view model. Any other mode derives a live
 * data from the view model's certificate data through Transformations.a, using a SwitchedFunction1
 * built with mode 12.
 */
package unnamed;

import androidx.lifecycle.Transformations;

import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.wallet.TaxExemptService;

import kotlin.jvm.functions.Function0;

public final class TaxExemptLiveDataSupplier implements Function0 {
    public final int mode;
    public final TaxExemptListViewModel viewModel;

    public TaxExemptLiveDataSupplier(TaxExemptListViewModel taxExemptListViewModel, int mode) {
        this.mode = mode;
        this.viewModel = taxExemptListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new RequestedLiveData<>(new TaxExemptService.GetTaxExemptCertificates(), this.viewModel, null, 4, null);
            default:
                return Transformations.a(this.viewModel.getCertificatesData(), new SwitchedFunction1(12));
        }
    }
}
