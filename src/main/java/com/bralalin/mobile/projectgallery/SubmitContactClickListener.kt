/*
 * A click checks the person fields with isFormValid and, only when they pass, launches
 * formLauncherPair with a SwitchCallback as the result handler.
 */
package com.bralalin.mobile.projectgallery

import android.view.View
import com.bralalin.mobile.forms.features.isFormValid
import unnamed.SwitchCallback

class SubmitContactClickListener(private val activity: SubmitProjectGalleryContactFormActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            if (contactFormBinding.person.isFormValid()) {
                launchForResult(formLauncherPair, SwitchCallback(this, 7))
            }
        }
    }
}
