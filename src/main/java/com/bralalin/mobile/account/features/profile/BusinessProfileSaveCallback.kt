/*
 * Handles the business profile save result: on success it shows a short saved toast and closes the
 * editing activity, while errors go to the base handling and return true.
 */
package com.bralalin.mobile.account.features.profile

import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

class BusinessProfileSaveCallback(private val activity: BusinessProfileActivity) : GimliCallbackJvm<Unit> {
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }

    override fun handleResponse(response: Unit) = with(activity) {
        Toast.makeText(activity, R.string.account_business_saved, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCancel(): Boolean = false
}
