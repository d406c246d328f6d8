package com.bralalin.mobile.wallet.features.taxexempt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData

import core.bralalin.account.AccountManager
import core.bralalin.wallet.TaxExemptService
import core.bralalin.wallet.model.TaxExemptCertificate
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.TokenConversionResponseDTO

class TaxExemptListViewModel : MelveRixViewModel() {
    /**
     * Each delegate pairs a response DTO type with the service request that fills it.
     */
    val certificatesData by lazy { RequestedLiveData<TaxExemptCertificateResponseDTO>(TaxExemptService.GetTaxExemptCertificates(), this) }
    val tokenData by lazy { RequestedLiveData<TokenConversionResponseDTO>(TaxExemptService.GetTaxExemptToken(), this) }

    /**
     * The certificate the payment barcode carries: the preferred one
     * ([AccountManager.preferredTaxCertificateId]) among the loaded usable certificates, else the
     * first usable one. Its value is the LiveData of that certificate, as the barcode screen reads it.
     */
    val selectedCertificate: LiveData<LiveData<TaxExemptCertificate?>> by lazy {
        MutableLiveData(certificatesData.map { response ->
            val usable = response?.taxExemptCertificates.orEmpty().filter { it.usable }
            usable.firstOrNull { it.certificateId == AccountManager.preferredTaxCertificateId } ?: usable.firstOrNull()
        })
    }
}
