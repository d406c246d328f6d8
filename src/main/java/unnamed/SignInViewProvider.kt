/*
 * Kind 0 inflates the login view binding. Any other kind opens a web fragment through the
 * activity's presenter, passing the environment-resolved forgot-password page as its "URL"
 * argument, and returns Unit.
 */
package unnamed

import androidx.core.os.bundleOf

import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.databinding.LoginViewBinding
import com.bralalin.mobile.webactivity.WebFragment

import core.bralalin.networking.resolveEnvironmentUrl

class SignInViewProvider(private val activity: SignInActivity, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> LoginViewBinding.inflate(activity.layoutInflater)
    else -> {
      activity.startPresenter(WebFragment::class.java, bundleOf("URL" to resolveEnvironmentUrl(
          "/forgotpassword.html"
      )))
      Unit
    }
  }
}
