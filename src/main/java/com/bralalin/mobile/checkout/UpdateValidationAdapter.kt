/*
 * Callback that receives a validation result as a boolean.
 */
package com.bralalin.mobile.checkout

interface UpdateValidationAdapter {
  fun onValidationResult(isValid: Boolean)
}
