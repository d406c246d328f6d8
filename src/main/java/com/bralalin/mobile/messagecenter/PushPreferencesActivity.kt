/*
 * Hosts PushPreferenceFragment in the modal container and saves its preferences on back press,
 * before the default back handling.
 */
package com.bralalin.mobile.messagecenter

import android.os.Bundle
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.ModalFragmentActivity

class PushPreferencesActivity : ModalFragmentActivity() {
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.modal_fragment_container) as PushPreferenceFragment?)?.run { save() }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so starting it again would add
        // a second copy.
        if (savedInstanceState == null) startFragment(PushPreferenceFragment::class.java)
    }
}
