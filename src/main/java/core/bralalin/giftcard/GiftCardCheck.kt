/*
 * Serializable request body pairing a gift card's number and PIN with captcha data.
 */
package core.bralalin.giftcard

import kotlinx.serialization.Serializable

@Serializable
class GiftCardCheck(
    val cardNumber: String,
    val pinNumber: String,
    val captchaDTO: CaptchaDTO
)
