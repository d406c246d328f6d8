/*
 * Packs many one-argument functions into one class and picks the body by the constructor's kind.
 * Kinds 0 to 8 add UTC offset fields to a kotlinx-datetime format builder, kinds 9 to 21 rewrite
 * strings, and kinds 22 and up convert between Compose values and animation vectors. Kinds 2 and 4
 * build new instances of kinds 5 to 8 and pass them in as builder blocks. Each branch casts its
 * input to a single type, so a wrong input type throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import kotlin.jvm.functions.Function1
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

/**
 * The kind is fixed at construction and read on every call, so one instance always runs the same
 * branch.
 */
class DispatchFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builder kinds change the receiver and return Unit, while the other kinds return a new value.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                // The colon is written before the seconds, so this block formats a ":ss" tail.
                receiver.char(':')
                receiver.offsetSecondsOfMinute()
                Unit
            }
            1 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                receiver.offsetSecondsOfMinute()
                Unit
            }
            2 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                // Formatting uses the primary block from kind 6. Parsing also accepts the
                // alternative block from kind 5, which is the literal "z".
                receiver.alternativeParsing(utcOffsetBlock(DispatchFunction(5)), primaryFormat = utcOffsetBlock(DispatchFunction(6)))
                Unit
            }
            3 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                // Hours are followed directly by minutes with no separator between them.
                receiver.offsetHours()
                receiver.offsetMinutesOfHour()
                Unit
            }
            4 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                receiver.alternativeParsing(utcOffsetBlock(DispatchFunction(7)), primaryFormat = utcOffsetBlock(DispatchFunction(8)))
                Unit
            }
            5 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                receiver.chars("z")
                Unit
            }
            6 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                // With optional, when every field in the block is zero, formatting writes "Z" in
                // place of the block, and parsing accepts either form.
                receiver.optional("Z", utcOffsetBlock(SwitchedFunction1(27)))
                Unit
            }
            7 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                receiver.chars("z")
                Unit
            }
            8 -> {
                val receiver = input as DateTimeFormatBuilder.WithUtcOffset
                receiver.optional("Z", utcOffsetBlock(SwitchedFunction1(28)))
                Unit
            }
            9 -> {
                val token = input as String
                "\u2022 ${token.trim()}"
            }
            10 -> {
                val numeric = input as String
                numeric.lowercase().trim()
            }
            11 -> {
                val numeric = input as String
                // Every character that is not a digit is removed, so "(555) 12-3" becomes
                // "555123". The same rule repeats for kinds 13, 14 and 16 to 21.
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            12 -> {
                val numeric = input as String
                // The text is passed through unchanged.
                numeric
            }
            13 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            14 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            15 -> {
                var clean = input as String
                // Only reformat when the text contains a letter: keep letters/digits, split after the third.
                for (i in clean.indices) {
                    // Text with no letter, including text made only of digits, is returned as it
                    // was given.
                    if (clean[i].isLetter()) {
                        val upper = clean.uppercase()
                        // For example, "ab1-2cd" is uppercased to "AB1-2CD" and filtered to
                        // "AB12CD", which is then split into "AB1" and "2CD". With three or fewer
                        // characters, drop(3) is empty.
                        val tokens = upper.filter { it.isLetter() || it.isDigit() }
                        clean = MathStringUtils.concatThree(tokens.take(3),
                            " ",
                            tokens.drop(3)
                        )
                        // The loop stops here because clean has been replaced. The indices still
                        // follow the old length, so a shorter new string could otherwise be
                        // indexed out of range.
                        break
                    }
                }
                clean
            }
            16 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            17 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            18 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            19 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            20 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            21 -> {
                val numeric = input as String
                numeric.replace("""[^\d]""".toRegex(), "")
            }
            22 -> {
                val value = input as Float
                AnimationVector1D(value)
            }
            23 -> {
                val value = input as Int
                AnimationVector1D(value.toFloat())
            }
            24 -> {
                val value = input as AnimationVector1D
                // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                value.value.toInt()
            }
            25 -> {
                val value = input as Dp
                // The raw float of the Dp is stored, and kind 26 wraps it back into a Dp.
                AnimationVector1D(value.value)
            }
            26 -> {
                val value = input as AnimationVector1D
                Dp(value.value)
            }
            27 -> {
                val value = input as DpOffset
                // x is stored in v1 and y in v2. Kind 28 reads the two back in the same order.
                AnimationVector2D(value.x.value, value.y.value)
            }
            28 -> {
                val value = input as AnimationVector2D
                DpOffset(Dp(value.v1), Dp(value.v2))
            }
            else -> {
                // Every kind outside 0..28, negatives included, lands here: width, then height.
                val value = input as Size
                AnimationVector2D(value.width, value.height)
            }
        }
    }

    /** A kind of these tables as a UTC offset format block. */
    @Suppress("UNCHECKED_CAST")
    private fun utcOffsetBlock(block: Any) = block as DateTimeFormatBuilder.WithUtcOffset.() -> Unit
}
