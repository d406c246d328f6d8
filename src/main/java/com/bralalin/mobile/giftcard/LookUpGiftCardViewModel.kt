/*
 * State for the gift card balance screen, made of the typed card number, the PIN and the last
 * balance answer, plus the request that fills that answer. canCheckCard is built lazily from
 * LookUpGiftCardMergedLiveData on first access.
 */
package com.bralalin.mobile.giftcard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.bralalin.giftcard.GiftCardBalanceService
import core.bralalin.giftcard.model.GiftCardBalanceDTO

class LookUpGiftCardViewModel : MelveRixViewModel() {
    val results = MutableLiveData<GiftCardBalanceDTO?>()
    val barcodeNum = NonOptionalLiveData("")
    val pin = NonOptionalLiveData("")
    @Suppress("UNCHECKED_CAST")
    val canCheckCard by lazy {
        LookUpGiftCardMergedLiveData(this).invoke() as MediatorLiveData<Boolean>
    }

    /** Asks for the balance of the typed card with the captcha's [captchaToken]; the answer goes to [results]. */
    fun lookupGiftCard(captchaToken: String) {
        // Null values are sent as empty strings. Each answer overwrites results, including with
        // null.
        sendRequest(GiftCardBalanceService.GetGiftCardBalance(barcodeNum.value.orEmpty(), pin.value.orEmpty(), captchaToken)) {
            results.value = it
        }
    }
}
