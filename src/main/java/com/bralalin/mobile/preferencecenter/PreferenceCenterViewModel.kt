package com.bralalin.mobile.preferencecenter

import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.preferencecenter.PreferenceCenterService

class PreferenceCenterViewModel : MelveRixViewModel() {
    /**
     * The e-mail preference layout, requested on first access; the screens observe it.
     */
    val lazyState by lazy { RequestedLiveData(PreferenceCenterService.GetPreferences(), this) }
}
