package com.bralalin.mobile.utils

import android.content.DialogInterface
import com.bralalin.mobile.R
import com.melverix.Navigator
import core.bralalin.utils.updateutils.UpdateGateService
import core.bralalin.utils.updateutils.UpdateGateUtils
import core.bralalin.utils.updateutils.model.GeneralGate
import core.bralalin.utils.updateutils.model.UpdateGateDTO

/**
 * The app's update prompts: the sign-in gate of the last fetched update gates, and the store page
 * that an update opens.
 */
class MyUpdateUtils {
    companion object {
        @JvmField
        val instance = MyUpdateUtils()

        /**
         * Shows the sign-in gate's message when the gate covers this version. A forced gate blocks
         * signing in (returns true) and offers only the update; otherwise the user may go on.
         */
        @JvmStatic
        fun showUpdateDialog(navigator: Navigator): Boolean {
            return showGate(navigator, UpdateGateUtils.cachedGate?.lazyAndroidGate?.value?.signInGate ?: return false)
        }

        /** Shows [gate]'s message when it covers this version; true when the gate is forced. */
        fun showGate(navigator: Navigator, gate: GeneralGate): Boolean {
            if (gate.versionRange?.isInRange() == false) return false
            val message = gate.message
            if (!message.isNullOrEmpty()) {
                val builder = navigator.makeDialog(if (gate.force) "Update Now" else "Update Available", message)
                builder.setPositiveButton(R.string.update_now)
                if (!gate.force) builder.setNegativeButton(R.string.not_now)
                builder.show { which -> if (which == DialogInterface.BUTTON_POSITIVE) openPlayStore(navigator) }
            }
            return gate.force
        }

        /** Opens this app's page in the store. */
        @JvmStatic
        fun openPlayStore(navigator: Navigator) {
            navigator.viewActionIntent("market://details?id=" + navigator.requireContext().packageName, false)
        }

        /** Starts the update: the store page. */
        @JvmStatic
        fun launchUpdate(navigator: Navigator) = openPlayStore(navigator)
    }
}

/**
 * At start: the general gate of the fetched gates prompts for an update as the sign-in gate does.
 * [gates] is the request's answer, or the failure it ended with (then nothing is shown).
 */
fun UpdateGateService.showUpdateGates(navigator: Navigator, gates: Any?) {
    MyUpdateUtils.showGate(navigator, (gates as? UpdateGateDTO)?.lazyAndroidGate?.value?.generalGate ?: return)
}
