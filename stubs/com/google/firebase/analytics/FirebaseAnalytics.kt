// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served).
// It logs each event and screen view and sends nothing.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "Event $name: ${params?.keySet()?.sorted()?.associateWith { params.get(it) }}")
    }

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        Log.i(TAG, "Screen $screenName: ${screenClassOverride ?: activity.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
