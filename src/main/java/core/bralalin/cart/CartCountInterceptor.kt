/*
 * Stores the X-total-count response header as CartManager's quantity, then hands control back to
 * the pipeline.
 */
package core.bralalin.cart

import core.utils.parseInt
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

suspend fun handleCartCountResponse(
    context: PipelineContext<*, *>,
    response: HttpResponse
) {
    // Responses without the header leave the stored quantity unchanged.
    if (response.headers.contains("X-total-count")) {
        CartManager.setQuantity(response.headers["X-total-count"]?.parseInt() ?: 0)
    }
    context.proceed()
}
