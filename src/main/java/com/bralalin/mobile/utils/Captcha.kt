package com.bralalin.mobile.utils

import com.melverix.Navigator
import java.util.UUID

/**
 * Runs the captcha check before a guarded request and hands its token to [onToken].
 *
 * The captcha is an outside service that is not rebuilt here: this plain stand-in asks the guest
 * nothing and passes on a fresh token that nothing checks (the requests send it as captchaData).
 */
fun Navigator.performCaptcha(onToken: (String) -> Unit) {
    onToken(UUID.randomUUID().toString())
}
