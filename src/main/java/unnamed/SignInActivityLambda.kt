/*
 * Casts the argument to the type the selected kind expects, so a kind paired with the wrong
 * argument fails at the cast. Kind 1 returns the filled Intent. The other kinds return the result
 * of login, or Unit.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.view.getTextString
import kotlin.jvm.functions.Function1

// Callbacks for SignInActivity; kind selects the editor action, the launch intent setup or the result handler.
class SignInActivityLambda(@JvmField val activity: SignInActivity, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the argument's type is checked. The TextView is otherwise unused, because
                // login always gets the password field.
                p1 as TextView
                activity.login(activity.binding.signinPasswordEditText)
            }
            1 -> {
                // putExtra returns the same Intent for chaining, so the whole chain evaluates to
                // the intent passed in.
                val it = p1 as Intent
                it.putExtra("email", activity.binding.signinEmailEditText.getTextString())
                    .putExtra("lockEmailField", activity.getExtras()
                        .getBoolean("lockEmailField"))
            }
            else -> {
                p1 as Bundle
                activity.redirectAndExit()
                // Unit is returned explicitly, so this branch yields Unit rather than whatever
                // redirectAndExit returns.
                Unit
            }
        }
    }
}
