package unnamed

import androidx.compose.runtime.snapshots.SnapshotKt

/**
 * Invokes the first function, then the second one, with the same argument.
 */
class ChainedFunction(private val first: ((Any?) -> Unit)?, private val second: (Any?) -> Unit, private val kind: Int) :
    (Any?) -> Unit {
    /**
     * Kind 0 skips a null first. Other kinds run both calls inside SnapshotKt.a.run and throw
     * NullPointerException when first is null.
     */
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            first?.invoke(p1)
            second(p1)
        }

        1 -> SnapshotKt.a.run {
            first!!.invoke(p1)
            second(p1)
        }

        else -> {
            SnapshotKt.a.run {
                first!!.invoke(p1)
                second(p1)
            }
        }
    }
}
