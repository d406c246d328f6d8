/*
 * Hosts the credential check as a modal and finishes with RESULT_OK once the fragment posts a
 * "verify" result. The listener is set on every create, but the fragment is only added on a fresh
 * start, since a restored activity keeps it; the BIOMETRICS extra, true by default, is passed on.
 */
package com.bralalin.mobile.utils.biometrics

import android.app.Activity
import android.os.Bundle
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.melverix.finishWithExtras

public open class VerifyCredentialsActivity : ModalFragmentActivity() {
   public companion object IntentKey {
       public const val REQUEST_CODE: Int = 0
   }
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.setFragmentResultListener("verify", this) { _, _ ->
            finishWithResult()
        }
        if (savedInstanceState == null) {
            val tag = "BIOMETRICS"
            val biometrics = extras.getBoolean(tag, true)
            showFragment(fragment = VerifyCredentialsFragment.newInstance(biometrics), view = null)
        }
    }

   public open fun finishWithResult() {
        this.finishWithExtras(Activity.RESULT_OK, null)
    }
}
