/*
 * Serves two menu-item click behaviours chosen by kind, and each branch casts first, second and
 * third to what it needs. Kind 0 toggles the scanner's flash. Any other kind forwards to the
 * message center's handler and returns its result.
 */
package unnamed

import android.view.MenuItem
import androidx.camera.core.Camera
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.databinding.NewMessageCenterLayoutBinding
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import core.bralalin.messsagecenter.model.PushNotificationDBO

class MenuItemClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        when (kind) {
            0 -> {
                val activity = first as MLScanActivity
                val camera = second as Camera
                // This is the toggle item passed in at construction, which need not be the clicked
                // item received as item.
                val menuItem = third as MenuItem
                // The flag is flipped first so that the torch, title and icon all follow the new
                // state. Returning true marks the click as handled.
                activity.flashEnabled = !activity.flashEnabled
                camera.cameraControl.enableTorch(activity.flashEnabled)
                menuItem.setTitle(if (activity.flashEnabled) "Disable flash" else "Enable flash")
                menuItem.setIcon(if (activity.flashEnabled) 2131231094 else 2131231093)
                true
            }
            else -> NewMessageCenterFragment.onMessageMenuItemClick(
                first as PushNotificationDBO,
                second as NewMessageCenterFragment,
                third as NewMessageCenterLayoutBinding,
                item,
            )
        }
}
