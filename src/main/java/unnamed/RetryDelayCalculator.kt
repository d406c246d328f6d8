/*
 * Computes each retry's delay as initialDelayMillis times base raised to attempt minus one, capped
 * at 60000 ms, plus random jitter from 0 up to but not including jitterMillis.
 */
package unnamed

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

class RetryDelayCalculator(
  private val base: Double,
  private val initialDelayMillis: Long,
  private val config: HttpRequestRetryConfig,
  private val jitterMillis: Long,
) : Function2<HttpRetryDelayContext, Int, Long> {
  override fun invoke(context: HttpRetryDelayContext, attempt: Int): Long {
    // With base 2.0 and 1000 ms, attempt 1 gives 1000, attempt 3 gives 4000, and attempt 8 gives
    // 128000, which is capped to 60000.
    val delay = min((base.pow((attempt - 1).toDouble()) * initialDelayMillis).toLong(), 60_000L)
    val jitter = jitterMillis
    // Zero jitter adds nothing; a negative jitterMillis makes nextLong throw.
    return delay + (if (jitter != 0L) Random.Default.nextLong(jitter) else 0L)
  }
}
