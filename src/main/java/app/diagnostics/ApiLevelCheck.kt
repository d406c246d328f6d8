/*
 * Checks whether the device's Build.VERSION.SDK_INT lies within an optional minimum and maximum
 * API bound, both inclusive. The description is fixed at construction. One key-driven dispatch
 * method serves the description, the check itself, a copy constructor, field access, equality and
 * hashing, and equals, hashCode and toString route through it.
 */
package app.diagnostics

import android.os.Build

/**
 * Verifies that the current Android version sits within an optional lower and/or upper API bound.
 */
public class ApiLevelCheck(
    public val minApi: Int?,
    public val maxApi: Int?
) : CheckResult(0) {
    /**
     * Construction throws IllegalStateException when both bounds are null; min 21 with max 30
     * gives "OS API 21..30".
     */
    override val description: String = when {
        minApi != null && maxApi != null -> "OS API ${minApi..maxApi}"
        minApi != null -> "OS API >=$minApi"
        maxApi != null -> "OS API <=$maxApi"
        else -> error("Min or max API must be specified")
    }

    public fun dispatch(key: Int, vararg args: Any?): Any? {
        // The branch is the remainder of key modulo a value derived from KeyTable.seed(), so keys
        // must reduce to the intended case; unmatched remainders go to baseDispatch.
        val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
        return when (index) {
            1 -> description
            2 -> {
                // A null bound never fails; with min 21, max 28 and SDK_INT 30, tooHigh is true
                // and a Failure is returned, while null means the check passed.
                val tooLow = minApi?.let { Build.VERSION.SDK_INT < it } ?: false
                val tooHigh = maxApi?.let { Build.VERSION.SDK_INT > it } ?: false

                if (tooLow || tooHigh) {
                    Failure(ErrorCode.ANDROID_API_LEVEL, this, description)
                } else {
                    null
                }
            }
            3 -> ApiLevelCheck(args[0] as Int?, args[1] as Int?)
            5 -> minApi
            6 -> maxApi
            243 -> {
                val other = args[0]
                this === other || (other is ApiLevelCheck && minApi == other.minApi && maxApi == other.maxApi)
            }
            493 -> (minApi?.hashCode() ?: 0) * 31 + (maxApi?.hashCode() ?: 0)
            1055 -> description
            else -> baseDispatch(index)
        }
    }

    override fun equals(other: Any?): Boolean = dispatch(18675, other) as Boolean

    override fun hashCode(): Int = dispatch(22381) as Int

    override fun toString(): String = dispatch(77087) as String
}
