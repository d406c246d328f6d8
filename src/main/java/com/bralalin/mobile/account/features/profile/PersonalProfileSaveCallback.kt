/*
 * Reports the outcome of saving the profile name. Success shows a short toast and closes
 * PersonalProfileActivity, while server faults go to the default handling and are reported as
 * handled. Cancellation returns false.
 */
package com.bralalin.mobile.account.features.profile

import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

class PersonalProfileSaveCallback(private val activity: PersonalProfileActivity) :
    GimliCallbackJvm<Unit> {

    override fun onCancel(): Boolean = false
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }

    override fun handleResponse(response: Unit) {
        activity.run {
            Toast.makeText(this, R.string.message_contact_successfully_updated, Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
