/*
 * Handles the result of a selection dialog on the player screen and reads the chosen position from
 * the INDEX entry of the result bundle. Mode 0 applies that position as a video quality through
 * the view model's track selector data source, then republishes the resulting track list. Any
 * other mode selects the subtitle at that position.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.PlayerViewModel

class PlayerQualityResultListener(
    val activity: PlayerActivity,
    val mode: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            0 -> {
                val model = activity.viewModel
                // Bundle.getInt returns 0 when INDEX is absent, so a result without that key
                // selects the first entry.
                val selectedQualityIndex = result.getInt("INDEX")
                if (model.qualities.isNotEmpty() && selectedQualityIndex <= model.qualities.size) {
                    val dataSource = model.trackSelectorDataSource
                    val track = dataSource.selectTrack(selectedQualityIndex, model.qualities)
                    val tracks = dataSource.toTrackEntities(model.qualities, track, PlayerViewModel.qualityTitleRes)
                    // A null list leaves the current qualities live data untouched.
                    if (tracks != null) {
                        model.qualityLiveData.value = tracks
                    }
                }
            }

            else -> {
                activity.viewModel.selectSubtitle(result.getInt("INDEX"))
            }
        }

    }
}
