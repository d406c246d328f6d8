/*
 * Helpers for card entry forms that check TextInputLayout fields and return whether each passed.
 * Number and security-code checks go through validateLayout with the card type's rules, while
 * validateCard and validateDate set the layout's error text themselves.
 */
package com.bralalin.mobile.wallet.model

import android.view.View

import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.textLength

import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CardType

fun CardType.validateCardNumberLength(cardNumber: TextInputLayout) =
  validateLayout(cardNumberValidation, cardNumber)

/**
 * With no card type, this falls back to the generic security-code rules.
 */
fun CardType?.validateSecurityCode(layout: TextInputLayout) =
  validateLayout(this?.securityCodeValidation ?: ValidationFields.SECURITY_CODE, layout)

fun validateCard(cardType: CardType?, cardNumber: TextInputLayout): Boolean {
  if (cardType == null) {
    cardNumber.error = cardNumber.resources.getString(R.string.card_does_not_match_type)
    return false
  }
  return cardType.validateCardNumberLength(cardNumber)
}

fun validateDate(expirationDate: TextInputLayout): Boolean {
  return when {
    // A hidden date field always passes, and a passing field has any earlier error cleared.
    expirationDate.visibility == View.VISIBLE && expirationDate.textLength() == 0 -> {
      expirationDate.error = expirationDate.resources.getString(R.string.enter_card_expiration_date)
      false
    }
    else -> {
      expirationDate.error = null
      true
    }
  }
}
