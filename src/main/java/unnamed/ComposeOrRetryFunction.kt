package unnamed

import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * The mode picks the behaviour. In composable modes p2 is the Composer and p3 the changed bitmask,
 * and in the others p3 carries the value under test.
 */
class ComposeOrRetryFunction(private val mode: Int): (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (mode) {
          0 -> p3 is JsonConvertException
          1 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // Only bits 0 and 4 of changed are checked. With changed = 16 the body can be skipped,
            // while 17 or 0 forces it to run.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              Text("Save")
            } else {
              composer.skipToGroupEnd()
            }
          }
          2 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              HorizontalDivider()
            } else {
              composer.skipToGroupEnd()
            }
          }
          3 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              Text("OK", color = ResourceColors.color(2131100799))
            } else {
              composer.skipToGroupEnd()
            }
          }
          4 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              Text("Submit", color = Color.White, fontWeight = FontWeight.Bold)
            } else {
              composer.skipToGroupEnd()
            }
          }
          5 -> Unit
          // Timeouts give false, even when wrapped in a cancellation. Any other cancellation also
          // gives false, and every other failure gives true.
          6 -> when ((p3 as Throwable).unwrapCancellationException()) {
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException,
                -> false

            else -> p3 !is CancellationException
          }
          // True only for 5xx status codes: 500 and 599 match, 600 does not.
          7 -> (p3 as HttpResponse).status.value in 500..<600
          else -> (p3 as HttpResponse).status.value >= 412 && (p3 as HttpResponse).status.value < 501
        }
    }
}
