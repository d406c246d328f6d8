package com.bralalin.mobile.wallet.features.taxexempt

import com.melverix.MelveRixViewModel

import core.bralalin.wallet.TaxExemptService
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.TokenConversionResponseDTO

class TaxExemptListViewModel : MelveRixViewModel() {
    /**
     * Each delegate pairs a response DTO type with the service request that fills it.
     */
    val certificatesData by sendRequest<TaxExemptCertificateResponseDTO, TaxExemptService.GetTaxExemptCertificates>()
    val tokenData by sendRequest<TokenConversionResponseDTO, TaxExemptService.GetTaxExemptToken>()
}
