/*
 * Groups unrelated small lambdas behind one three-argument function chosen by mode. Mode 0 tests
 * for a JSON conversion failure, modes 1 to 4 render small composable contents (labels and a
 * divider), mode 5 does nothing, mode 6 sorts throwables into timeouts and cancellations versus
 * the rest, and the remaining modes classify an HTTP response status. The predicate modes read
 * only p3, the composable modes take the Composer in p2 and the changed flags in p3, and p1 is
 * never read.
 */
package unnamed

import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.bralalin.mobile.R
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class ComposeOrRetryFunction(private val mode: Int): (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (mode) {
          0 -> p3 is JsonConvertException
          1 -> {
            // Compose compiles a composable lambda to a (Composer, changed) function that runs its
            // body or, when nothing changed and the composer is skipping, skips its group.
            val content: @Composable () -> Unit = { Text("Save") }
            // The cast only holds because of the compiled shape described above, so p2 must be the
            // current Composer and p3 an Int, or the call throws.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
          }
          2 -> {
            val content: @Composable () -> Unit = { HorizontalDivider() }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
          }
          3 -> {
            val content: @Composable () -> Unit = { Text("OK", color = colorResource(R.color.bralalin_red)) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
          }
          4 -> {
            val content: @Composable () -> Unit = { Text("Submit", color = Color.White, fontWeight = FontWeight.Bold) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
          }
          5 -> Unit
          // The timeout checks run on the result of unwrapCancellationException, but the final
          // check tests the original p3, so any timeout gives false, a CancellationException gives
          // false, and anything else gives true.
          6 -> when ((p3 as Throwable).unwrapCancellationException()) {
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException,
                -> false

            else -> p3 !is CancellationException
          }
          // Example: status 503 gives true, and 600 gives false because the range end is
          // exclusive; the else branch gives true only for 400 to 499, such as 404.
          7 -> (p3 as HttpResponse).status.value in 500..<600
          else -> (p3 as HttpResponse).status.value >= 400 && (p3 as HttpResponse).status.value < 500
        }
    }
}
