/*
 * Callback interface that receives whether an update passed validation.
 */
package com.bralalin.mobile.cart;

public interface UpdateValidationAdapter {
   void onUpdateValidated(boolean isValid);
}
