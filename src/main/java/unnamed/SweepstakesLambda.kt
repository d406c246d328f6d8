/*
 * Handles three kinds of events for the sweepstakes screen, chosen by `$id`: a scanned QR string
 * that carries a contest id, an entry-submitted flag, and a list of store maps. Each case reads or
 * writes state on the activity's view model, such as nearestStore, contestInfo and entrySubmitted,
 * or starts another screen from the activity, and every case returns Unit.
 */
package unnamed

import android.net.Uri
import android.view.HapticFeedbackConstants
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.play.core.review.ReviewManagerFactory
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.bralalin.sweepstakes.model.ContestInfo
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.parseInt
import core.utils.toArrayListOrEmpty

class SweepstakesLambda(
    private val activity: SweepstakesActivity,
    private val `$id`: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (`$id`) {
            0 -> {
                // A string with no contestId parameter gives null here and ends up in the
                // invalid-code branch.
                val id = Uri.parse(p1 as String).getQueryParameter("contestId")?.parseInt()
                val storeNumber = activity.viewModel.nearestStore.value?.number
                // The entry is sent right away only when both the contest id and the nearest store
                // number are known.
                if (id != null && storeNumber != null) {
                    activity.viewModel.submitEntry(ContestInfo(id), storeNumber)
                } else if (id != null) {
                    // The nearest store has not loaded yet: the contest is kept, as for a contest
                    // link, and the view model enters it when a location update finds the store.
                    activity.viewModel.contestInfo = ContestInfo(id)
                } else {
                    Toast.makeText(activity, "Invalid QR Code", Toast.LENGTH_LONG).show()
                    // Setting entrySubmitted to false records that no entry was made for this
                    // scan.
                    activity.viewModel.entrySubmitted.value = false
                }
                Unit
            }

            1 -> {
                // Nothing happens for false; for true the confirmation view gives haptic feedback.
                if (p1 as Boolean) {
                    activity.binding.content.confirmationView.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    // The in-app review is requested only when its feature flag is on and the
                    // environment is production.
                    if (FeatureFlagName.enableInAppReviews.isEnabled() && getEnvironment() == MenardEnvironment.PROD) {
                        val manager = ReviewManagerFactory.create(activity)
                        // The review request completes asynchronously, and the review flow is
                        // launched only if it succeeds; a failed request is ignored.
                        manager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                manager.launchReviewFlow(activity, task.result)
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                val storeMaps = p1 as List<*>
                // The nearest store is put into the bundle as it stands, even if it is null,
                // together with the maps as an ArrayList.
                activity.startPresenter(
                    StoreMapActivity::class.java,
                    bundleOf(
                        "store" to activity.viewModel.nearestStore.value,
                        "store_maps" to storeMaps.toArrayListOrEmpty()
                    )
                )
                Unit
            }
        }
    }
}
