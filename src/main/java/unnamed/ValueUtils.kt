/*
 * Static @JvmStatic helpers of four kinds: integer arithmetic in a fixed operator order, string
 * building through StringBuilder, null checks done with Intrinsics before a conversion, and small
 * map and Parcel writers. No helper holds state. Each result depends only on its arguments, except
 * getColorValue, which reads the app context.
 */
package unnamed

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import core.utils.getAppContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

object ValueUtils {
    /**
     * Kotlin % keeps the sign of the dividend: (7 + 5) % 5 % 3 = 2, while (-7 + 0) % 5 % 3 = -2. A
     * zero c or d throws ArithmeticException.
     */
    @JvmStatic
    fun sumModModulo(a: Int, b: Int, c: Int, d: Int): Int = (a + b) % c % d

    @JvmStatic
    fun sumModPlus(a: Int, b: Int, c: Int, d: Int): Int = (a + b) % c + d

    @JvmStatic
    fun moduloPlusMod(a: Int, b: Int, c: Int, d: Int): Int = (a % b + c) % d

    /**
     * Int arithmetic wraps silently on overflow rather than throwing.
     */
    @JvmStatic
    fun multiplyAddMultiply(a: Int, b: Int, c: Int, d: Int): Int = (a * b + c) * d

    @JvmStatic
    fun sumModTimes(a: Int, b: Int, c: Int, d: Int): Int = (a + b) % c * d

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true with a = 1 and b = 2 gives
     * (1231 + 1) * 2 = 2464.
     */
    @JvmStatic
    fun hashBooleanTimes(a: Int, b: Int, flag: Boolean): Int = (flag.hashCode() + a) * b

    /**
     * Resolves the resource's color through the app context and wraps it in a Compose Color. It
     * returns the packed ULong value reinterpreted as a Long.
     */
    @JvmStatic
    fun getColorValue(resId: Int): Long = Color(getAppContext().getColor(resId)).value.toLong()

    /**
     * The exception is returned, not thrown, and carries no message; value does not go into it.
     */
    @JvmStatic
    fun newClassCastException(value: Any): ClassCastException {
        value.javaClass
        return ClassCastException()
    }

    /**
     * n counts from the end, so n = 1 gives the last element. An n of 0 or below, or above the
     * size, throws.
     */
    @JvmStatic
    fun getFromEnd(n: Int, list: ArrayList<*>): Any? = list[list.size - n]

    @JvmStatic
    fun concatIntString(value: Int, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // The list's label in its error messages: the view, its adapter, layout and context.
        builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
        // Returns the builder's whole contents, including anything it held before the call.
        return builder.toString()
    }

    @JvmStatic
    fun concatObjectString(value: Any?, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    /**
     * Parts are joined as a, b, d, c, e, not in argument order: ("x", 1, 2, "-", "!") gives
     * "x1-2!".
     */
    @JvmStatic
    fun concatMixedParts(a: String, b: Int, c: Int, d: String, e: String): String =
        StringBuilder(a).append(b).append(d).append(c).append(e).toString()

    /**
     * StringBuilder appends a null suffix as the text "null".
     */
    @JvmStatic
    fun concatStrings(prefix: String, suffix: String?): String =
        StringBuilder(prefix).append(suffix).toString()

    /** The label before the value: concat("Total: ", "$5.00") gives "Total: $5.00". */
    @JvmStatic
    fun concat(prefix: String, value: String?): String = StringBuilder(prefix).append(value).toString()

    /**
     * Mutates the caller's builder and returns its entire contents.
     */
    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Uses the same a, b, d, c, e order as concatMixedParts, but returns the builder itself, so
     * the caller can keep appending.
     */
    @JvmStatic
    fun newBuilderMixedParts(a: String, b: Int, c: Int, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(d).append(c).append(e)

    @JvmStatic
    fun newBuilderConcat(prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(suffix)

    /**
     * Both null checks run before the iterator is taken, so a null function fails even when
     * iterable is present. Each failure names the parameter by the given string.
     */
    @JvmStatic
    fun checkedIterator(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return iterable!!.iterator()
    }

    /**
     * Checks scope and parametersHolder for null, then converts javaClass to its KClass.
     */
    @JvmStatic
    fun getOrCreateKClass(scope: Scope?, scopeName: String, parametersHolder: ParametersHolder?, holderName: String, javaClass: Class<*>): KClass<*> {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parametersHolder, holderName)
        return javaClass.kotlin
    }

    /**
     * Stores a under key1 and then b under key2. If the two keys are equal, b overwrites a.
     */
    @JvmStatic
    fun putIntEntries(a: Int, map: HashMap<String, Any?>, key1: String, b: Int, key2: String) {
        map.put(key1, a)
        map.put(key2, b)
    }

    /**
     * b is unwrapped with !!, so a null b throws only after a has already been written to the
     * parcel.
     */
    @JvmStatic
    fun writeIntAndDouble(parcel: Parcel, a: Int, b: Double?) {
        parcel.writeInt(a)
        parcel.writeDouble(b!!)
    }

    @JvmStatic
    fun appendStringDouble(builder: StringBuilder, prefix: String, value: Double, suffix: String) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    /**
     * Unlike putIntEntries, a may be null, and it is stored as a null value.
     */
    @JvmStatic
    fun putIntegerEntries(map: HashMap<String, Any?>, key1: String, a: Int?, b: Int, key2: String) {
        map.put(key1, a)
        map.put(key2, b)
    }

    /**
     * For example, (3 * 4 + 5) % 7 = 17 % 7 = 3.
     */
    @JvmStatic
    fun multiplyAddModulo(a: Int, b: Int, c: Int, d: Int): Int = (a * b + c) % d

    @JvmStatic
    fun moduloAddMultiply(a: Int, b: Int, c: Int, d: Int): Int = (a % b + c) * d

    /**
     * Each step keeps the left operand's sign: 17 % 10 % 4 % 2 = 7 % 4 % 2 = 3 % 2 = 1.
     */
    @JvmStatic
    fun moduloChain(a: Int, b: Int, c: Int, d: Int): Int = a % b % c % d

    @JvmStatic
    fun multiplyAddSum(a: Int, b: Int, c: Int, d: Int): Int = a * b + c + d

    /**
     * For example, (2 + 3) * 4 + 1 = 21.
     */
    @JvmStatic
    fun sumMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = (a + b) * c + d
}
