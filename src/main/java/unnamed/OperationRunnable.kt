/*
 * Runnable that defers one of two calls captured at construction, with each public constructor
 * fixing the kind tag so run can cast the stored fields back. Kind 0 holds two fragment
 * special-effects operations, a flag and a map of names to views, and passes each operation's c
 * member to FragmentTransition.a. Kind 1 holds a Crashlytics session reporting coordinator, a
 * session event, event metadata and a flag, and forwards them to a call on the coordinator's b
 * member.
 */
package unnamed

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

/**
 * The primary constructor stores untyped fields. Only the two typed constructors below set them,
 * which keeps each kind's casts in run valid.
 */
class OperationRunnable private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val flag: Boolean,
    val extra: Any
) : Runnable {
    constructor(
        first: SpecialEffectsController.Operation,
        second: SpecialEffectsController.Operation,
        flag: Boolean,
        extra: ArrayMap<String, View>
    ) : this(0, first, second, flag, extra)

    /**
     * The parameter order differs from the primary constructor: the metadata comes before the flag
     * and is stored in extra.
     */
    constructor(
        first: SessionReportingCoordinator,
        second: CrashlyticsReport.Session.Event,
        extra: EventMetadata,
        flag: Boolean
    ) : this(1, first, second, flag, extra)

    override fun run() {
        when (kind) {
            0 -> {
                val overlapOperation = first as SpecialEffectsController.Operation
                val immutableMap = second as SpecialEffectsController.Operation
                // The map's generic types are erased at runtime, so this cast cannot be checked
                // and the warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                val sharedElementFirstOutViews = extra as ArrayMap<String, View>
                FragmentTransition.a(
                    overlapOperation.c,
                    immutableMap.c,
                    flag,
                    sharedElementFirstOutViews,
                )
            }
            else -> {
                val reportingCoordinator = first as SessionReportingCoordinator
                val crashlyticsReport = second as CrashlyticsReport.Session.Event
                val eventMetadata = extra as EventMetadata
                reportingCoordinator.b.d(crashlyticsReport, eventMetadata.a, flag)
            }
        }
    }
}
