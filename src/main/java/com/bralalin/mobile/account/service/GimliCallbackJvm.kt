package com.bralalin.mobile.account.service

import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO

/**
 * A [GimliCallback] for the app's screens. A Gimli fault that a screen does not handle itself
 * is reported as not handled, so the request's default error message is shown.
 */
interface GimliCallbackJvm<T : Any> : GimliCallback<T> {
    override fun handleGimliError(error: GimliBooleanResponseDTO): Boolean = false

    /** A Gimli answer that asks for a second sign-in factor: not handled unless a screen says so. */
    fun handleMissingTwoFactor(gimliDto: GimliBooleanResponseDTO): Boolean = false
}
