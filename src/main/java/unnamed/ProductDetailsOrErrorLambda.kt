/*
 * Holds one of two unrelated deferred computations chosen by kind, and casts the three Any fields
 * to the types that branch expects. Kind 0 builds the message for a string that a date-time number
 * parser could not read. Any other kind hands the fragment, binding, index and reference to
 * ProductDetailsFragment.bindDetailsSection.
 */
package unnamed

import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.products.ProductDetailsFragment
import kotlin.jvm.internal.Ref
import kotlinx.datetime.internal.format.parser.NumberConsumer
import kotlinx.datetime.internal.format.parser.NumberConsumptionError
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation

class ProductDetailsOrErrorLambda(
  private val first: Any,
  private val second: Any,
  private val index: Int,
  private val third: Any,
  private val kind: Int,
) : Function0<Any> {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val input = first as String
        val operation = second as NumberSpanParserOperation<*>
        val error = third as NumberConsumptionError
        // index selects an entry of the operation's consumer list, so it must lie within that
        // list's bounds or the lookup throws.
        return Helpers.newBuilderAppend("Can not interpret the string '", input, "' as ").append((operation.a[index] as NumberConsumer<*>).b).append(": ").append(error.a()).toString()
      }
      else -> {
        val fragment = first as ProductDetailsFragment
        val binding = second as ProductDetailsBinding
        val ref = third as Ref.ObjectRef<*>
        return ProductDetailsFragment.bindDetailsSection(fragment, binding, index, ref)
      }
    }
  }
}
