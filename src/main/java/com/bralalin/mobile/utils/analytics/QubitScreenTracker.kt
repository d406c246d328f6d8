/*
 * Reports a screen to Qubit each time a QubitScreen owner starts, passing its config and title;
 * owners of other types, or without a config, are skipped.
 */
package com.bralalin.mobile.utils.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import core.bralalin.utils.qubit.QubitManager

public class QubitScreenTracker : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source is QubitScreen && event == Lifecycle.Event.ON_START) {
            source.qubitConfig?.let { config ->
                QubitManager.trackScreen(config, source.getScreenTitle())
            }
        }
    }
}
