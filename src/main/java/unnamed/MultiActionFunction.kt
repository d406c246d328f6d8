package unnamed

import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import core.utils.appContext
import core.utils.toArrayListOrEmpty

// Shared function object; `kind` selects what is done with the captured list.
class MultiActionFunction(
    val list: List<*>,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The casts are unchecked. Elements must be Parcelable for kind 0 and Pair<Any?, String> for
     * the last kind, or use fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val intent = input as Intent
                // putParcelableArrayListExtra returns the same Intent, so the caller receives the
                // modified Intent.
                intent.putParcelableArrayListExtra(
                    "CATEGORY_ARRAY",
                    (list as List<Parcelable>).toArrayListOrEmpty()
                )
            }

            1 -> {
                // The toast shows the list's toString(). Unit is returned as the function result.
                Toast.makeText(appContext, "List emailed to $list", Toast.LENGTH_SHORT).show()
                Unit
            }

            // The predicate of Sequence.minus(elements): true for an input the list holds.
            2 -> list.contains(input)

            else -> {
                // Looks up the label paired with the given key
                (list as Iterable<Pair<Any?, String>>).toMap()[input]!!
            }
        }
    }
}
