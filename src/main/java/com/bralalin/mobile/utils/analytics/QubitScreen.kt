package com.bralalin.mobile.utils.analytics

import core.bralalin.utils.qubit.QubitScreenConfig

/**
 * Activities/Fragments that implement this interface are tracked automatically by Qubit when their screen becomes visible.
 */
public interface QubitScreen {
    /**
     * A null config means the screen is not sent to Qubit.
     */
    public val qubitConfig: QubitScreenConfig?
    public fun getScreenTitle(): String?
}
