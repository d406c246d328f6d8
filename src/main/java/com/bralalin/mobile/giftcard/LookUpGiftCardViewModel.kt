package com.bralalin.mobile.giftcard

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData

class LookUpGiftCardViewModel : MelveRixViewModel() {
    val results = MutableLiveData<LookupGiftCardResult?>()
    val barcodeNum = NonOptionalLiveData("")
    val pin = NonOptionalLiveData("")
    /**
     * This is built lazily on first access, after barcodeNum and pin are initialized.
     */
    val canCheckCard by lazy {
        LookUpGiftCardMergedLiveData(this)
    }
}
