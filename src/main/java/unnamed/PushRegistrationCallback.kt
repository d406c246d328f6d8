/*
 * Serves as a two-argument callback in one of two modes, fixed by the constructor used: a Compose
 * call into CoreTextFieldKt with a text field selection manager and the flag, or a handler for
 * completed push registration. In the push mode, a failure stores the flag under "FORCE" in the
 * message center settings and sends a Splunk event before the registration callback runs.
 */
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.contactus.BugReportService
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.messsagecenter.getSettings
import core.bralalin.messsagecenter.model.PushRegistrationResponse
import core.bralalin.utils.splunk.SplunkEventDetails
import core.bralalin.utils.splunk.SplunkLogger
import core.utils.http.StatusCodeException

class PushRegistrationCallback private constructor(
    val mode: Int,
    val flag: Boolean,
    val target: Any?
) : Function2<Any?, Any?, Any?> {
    constructor(
        manager: TextFieldSelectionManager,
        flag: Boolean,
        unused: Int
    ) : this(0, flag, manager)

    /**
     * Selects the push-registration mode; function receives the contest ID and the referral URL.
     */
    constructor(flag: Boolean, function: Function2<String?, String?, Unit>) : this(1, flag, function)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val manager = target as TextFieldSelectionManager
                val composer = p1 as Composer
                val int = p2 as Int
                CoreTextFieldKt.c(manager, flag, composer, RecomposeScopeImplKt.a(1))
            }
            else -> {
                val registerCompleted = target as Function2<String?, String?, Unit>
                return (p1 as PushRegistrationResponse?).let { response ->
                    // On failure, remember the force flag and report the error
                    (p2 as Throwable?)?.let { throwable ->
                        (MessageCenterDatabase.getSettings() as SharedPreferencesSettings).i("FORCE", flag)
                        // statusCode falls back to "0" when the throwable is not a
                        // StatusCodeException or carries no code. errorClass and message are
                        // converted with toString, so a missing message is sent as "null".
                        SplunkLogger.WriteToSplunk(
                            SplunkEventDetails(
                                "Push Registration Failure",
                                BugReportService.currentView(),
                                BugReportService.previousViews().lastOrNull(),
                                mapOf(
                                    "statusCode" to ((throwable as? StatusCodeException)?.statusCode?.toString()
                                        ?: "0"),
                                    "errorClass" to throwable::class.simpleName.toString(),
                                    "message" to throwable.message.toString()
                                )
                            )
                        ).send(FunctionDispatcher(14))
                    }
                    // Runs on success and on failure alike; with a null response, both arguments
                    // are null.
                    registerCompleted.invoke(response?.contestId, response?.referralUrl)
                    Unit
                }
            }
        }
    }
}
