/*
 * Forwards a loaded result to TaxExemptListFragment and returns the handler's result. Kind 0
 * passes a certificate response to onCertificatesLoaded. Any other kind passes a token conversion
 * response to onTokenReceived.
 */
package unnamed;

import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment;

import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO;
import core.bralalin.wallet.model.TokenConversionResponseDTO;

import kotlin.jvm.functions.Function1;

public final class TaxExemptResultHandler implements Function1 {
    public final int kind;
    public final TaxExemptListFragment fragment;

    public TaxExemptResultHandler(TaxExemptListFragment taxExemptListFragment, int index) {
        this.kind = index;
        this.fragment = taxExemptListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the kind. The wrong DTO type makes the cast throw
        // ClassCastException, while null passes through the cast.
        switch (this.kind) {
            case 0:
                return TaxExemptListFragment.onCertificatesLoaded(this.fragment, (TaxExemptCertificateResponseDTO) obj);
            default:
                return TaxExemptListFragment.onTokenReceived(this.fragment, (TokenConversionResponseDTO) obj);
        }
    }
}
