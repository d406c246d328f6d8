/*
 * Serializable captcha details; @Required makes decoding fail when captchaRequired is missing.
 */
package core.bralalin.giftcard

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class CaptchaDTO(
    @Required val captchaRequired: Boolean = true,
    val captchaData: String?,
    val captchaType: String?
)
