package unnamed

import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.google.zxing.Result

/**
 * The code scanner's callbacks of the ZXing scan screen. The scanner calls them off the main
 * thread, so each posts its action to the screen: a decoded code becomes the screen's result
 * ([PostedAction] 13), a camera failure is told and closes the screen ([PostedAction] 12).
 */
class ZXingDecodeCallback(private val activity: ZXingScanActivity) : DecodeCallback, ErrorCallback {
    override fun onDecoded(result: Result) = activity.runOnUiThread(PostedAction(13, activity, result))

    override fun onError(error: Throwable) = activity.runOnUiThread(PostedAction(12, activity, error))
}
