/*
 * Ignores a successful response; errors go through the default handling and are then reported as
 * handled, and onCancel returns false.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

class InitializeCardInfoCallback : GimliCallbackJvm<Unit> {
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }

    override fun handleResponse(response: Unit) {
    }

    override fun onCancel() = false
}
