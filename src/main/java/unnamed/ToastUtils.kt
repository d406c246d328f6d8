package unnamed

import android.widget.Toast
import core.utils.getAppContext

/** Toasts shown from code that holds no context. */
object ToastUtils {
    /** Shows [message] for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    @JvmStatic
    fun showToast(duration: Int, message: CharSequence) = Toast.makeText(getAppContext(), message, duration).show()
}

fun showToast(duration: Int, message: CharSequence) = ToastUtils.showToast(duration, message)
