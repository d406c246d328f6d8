package unnamed

import com.bralalin.mobile.barcode.ZXingScanActivity

/**
 * Toggles the scanner flash and updates the menu item's title and icon to match.
 */
class FlashToggleListener(
    val activity: ZXingScanActivity,
    val flashMenuItem: android.view.MenuItem
) : android.view.MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: android.view.MenuItem): Boolean {
        // The new state is read back from codeScanner for both the title and the icon, so they
        // always agree with the scanner.
        activity.codeScanner.flashEnabled = !activity.codeScanner.flashEnabled
    flashMenuItem.title =
        if (activity.codeScanner.flashEnabled) "Disable flash" else "Enable flash"
    flashMenuItem.setIcon(
        if (activity.codeScanner.flashEnabled) 2131231094 else 2131231093
    )
    // Returning true marks the click as handled.
    return true
    }
}
