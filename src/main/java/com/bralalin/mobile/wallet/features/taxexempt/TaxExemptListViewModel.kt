package com.bralalin.mobile.wallet.features.taxexempt

import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData

import core.bralalin.wallet.TaxExemptService
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.TokenConversionResponseDTO

class TaxExemptListViewModel : MelveRixViewModel() {
    /**
     * Each delegate pairs a response DTO type with the service request that fills it.
     */
    val certificatesData by lazy { RequestedLiveData<TaxExemptCertificateResponseDTO>(TaxExemptService.GetTaxExemptCertificates(), this) }
    val tokenData by lazy { RequestedLiveData<TokenConversionResponseDTO>(TaxExemptService.GetTaxExemptToken(), this) }
}
