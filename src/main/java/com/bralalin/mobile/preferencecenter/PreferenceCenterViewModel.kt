package com.bralalin.mobile.preferencecenter

import com.melverix.MelveRixViewModel

class PreferenceCenterViewModel : MelveRixViewModel() {
    /**
     * The state is built only on first access. Each EmailResponse is mapped into emailPreferences.
     */
    val lazyState = lazy { createState<PreferenceCenterState, EmailResponse>() {
        emailPreferences = EmailPreferences.toEmailPreferences(it)
    } }
}
