package com.bralalin.mobile.utils.biometrics

public interface BiometricCallback {
    /**
     * errorCode is 0 on success; otherwise it is one of the reduced codes from
     * BralalinBiometricAuthenticationCallback.
     */
    fun onResult(errorCode: Int, success: Boolean)
}
