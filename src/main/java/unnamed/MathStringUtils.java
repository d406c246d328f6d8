/*
 * Collects small static helpers for integer and float arithmetic chains, hash mixing, string
 * concatenation and a few library calls. No fields exist, so every method stands alone and no
 * state is shared between calls.
 */
package unnamed;

import android.widget.Toast;

import androidx.compose.ui.input.key.Key_androidKt;
import androidx.fragment.app.Fragment;

import core.utils.CoreApplicationKt;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;

public abstract class MathStringUtils {
    /**
     * Both remainders are taken before multiplying: modMulChain(17, 10, 4, 3) gives 17 % 10 = 7,
     * then 7 % 4 = 3, then 3 * 3 = 9. A zero divisor throws ArithmeticException. Java's % keeps
     * the sign of value, so a negative value gives a result of zero or less.
     */
    public static int modMulChain(int value, int divisor, int secondDivisor, int factor) {
        return (value % divisor) % secondDivisor * factor;
    }

    /**
     * The multiplication comes first, so the product can overflow before the remainder is taken.
     * For example, mulModAdd(5, 3, 4, 1) gives 15 % 4 = 3, plus 1 = 4.
     */
    public static int mulModAdd(int value, int factor, int divisor, int addend) {
        return ((value * factor) % divisor) + addend;
    }

    /**
     * modMulAdd(17, 5, 3, 2) gives 17 % 5 = 2, times 3 is 6, plus 2 is 8.
     */
    public static int modMulAdd(int value, int divisor, int factor, int addend) {
        return ((value % divisor) * factor) + addend;
    }

    /**
     * The sum wraps on overflow and is then rotated left. Integer.rotateLeft uses only the low
     * five bits of amount, so amount 33 rotates by 1. For example, hashSum(1, 2, 3, 4) rotates 6
     * to 96.
     */
    public static int hashSum(int first, int second, int third, int amount) {
        return Integer.rotateLeft(first + second + third, amount);
    }

    /**
     * Maps value from a scale starting at offset onto one starting at base: lerp(5, 2, 3, 1) gives
     * (5 - 2) * 3 + 1 = 10.
     */
    public static float lerp(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    /**
     * Float.hashCode returns the float's bit pattern, so 0.0f and -0.0f give different results.
     * The sum and the product wrap on overflow.
     */
    public static int hashFloatMix(float value, int addend, int multiplier) {
        return (Float.hashCode(value) + addend) * multiplier;
    }

    /**
     * Integer.hashCode returns the value itself, so hashIntMix(2, 3, 31) gives (2 + 3) * 31 = 155.
     */
    public static int hashIntMix(int value, int addend, int multiplier) {
        return (Integer.hashCode(value) + addend) * multiplier;
    }

    /**
     * modAddAdd(17, 5, 1, 2) gives 17 % 5 = 2, then 2 + 1 + 2 = 5.
     */
    public static int modAddAdd(int value, int divisor, int addend, int secondAddend) {
        return ((value % divisor) + addend) + secondAddend;
    }

    /**
     * This is a hand-written left rotation. Java uses only the low five bits of a shift count, so
     * shift 0 gives sum | sum, which is sum. For example, rotateSum(1, 2, 3, 4, 10) rotates 6 to
     * 96 and then adds 10 for 106.
     */
    public static int rotateSum(int first, int second, int third, int shift, int addend) {
        int sum = first + second + third;
        return ((sum << shift) | (sum >>> (32 - shift))) + addend;
    }

    /**
     * Long.hashCode XORs the two 32-bit halves, so 1L << 32 and 1L both hash to 1 before addend
     * and multiplier are applied.
     */
    public static int hashLongMix(int addend, int multiplier, long value) {
        return (Long.hashCode(value) + addend) * multiplier;
    }

    /**
     * Overflow wraps without error: multiplyAddLongs(3, 4, 5, 6) gives 12 + 5 + 6 = 23.
     */
    public static long multiplyAddLongs(long value, long factor, long addend, long secondAddend) {
        return (value * factor) + addend + secondAddend;
    }

    /**
     * Appends to the caller's builder, so the result also contains whatever the builder held
     * before, and the builder keeps the added text.
     */
    public static String appendIntAndString(int number, String text, StringBuilder sb) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    public static String readStringResource(Object result, Object store, String key) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Looked the key up in a hidden string store, which no served library holds.
        throw new ClassCastException("The hidden string store is internal to its SDK");
    }

    /**
     * The separator goes between the two numbers: ("size ", 3, 4, "x") gives "size 3x4".
     */
    public static String concatWithInts(String prefix, int first, int second, String separator) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The fragment contributes the text of its toString, as any object does with
     * StringBuilder.append.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(fragment);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A null first argument throws NullPointerException from the StringBuilder constructor, while
     * null later arguments are appended as the text null. The same holds for the other
     * prefix-taking builders here, whereas concatThree uses + and writes null in any position.
     */
    public static String concatFour(String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String appendTwo(String first, String second, StringBuilder sb) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(oid);
        sb.append(suffix);
        return sb.toString();
    }
    /**
     * Returns the builder itself rather than a String, so the caller can keep appending to it.
     */
    public static StringBuilder buildStringBuilder(int number, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb;
    }
    public static ECFieldElement addFieldElements(ECFieldElement base, ECFieldElement first, ECFieldElement second) {
        // Combined the elements through lettered field operations with no public equivalent.
        throw new ClassCastException("ECFieldElement's lettered operations are internal to Bouncy Castle");
    }

    public static void checkKeyCodes(int first, int second, int third, int fourth, int fifth) {
        Key_androidKt.Key(first);
        Key_androidKt.Key(second);
        Key_androidKt.Key(third);
        Key_androidKt.Key(fourth);
        Key_androidKt.Key(fifth);
    }

    /**
     * Uses the application context from CoreApplicationKt.getAppContext, so no activity is needed.
     * duration goes straight to Toast.makeText, and the call must come from a thread with a
     * Looper.
     */
    public static void showToast(int duration, String message) {
        Toast.makeText(CoreApplicationKt.getAppContext(), message, duration).show();
    }

    public static void putXmssOid(int oid, String name, HashMap map, String key) {
        // Stored a new XMSS^MT oid; its constructor is private to Bouncy Castle.
        throw new ClassCastException("DefaultXMSSMTOid is internal to Bouncy Castle");
    }

    public static void logException(Exception exception, String tag, Exception recorded) {
        // Logged through the SDK's error logger and crash reporter, which no served library holds.
        throw new ClassCastException("The error logger and crash reporter are internal to their SDK");
    }

    public static void logThrowable(String encoded, String tag, Throwable throwable, Throwable recorded) {
        // Logged a hidden message through the SDK's error logger and crash reporter, which no
        // served library holds.
        throw new ClassCastException("The error logger and crash reporter are internal to their SDK");
    }

    /**
     * Writes into the caller's builder and returns nothing. Afterwards the builder ends with
     * first, separator, second and suffix, in that order.
     */
    public static void appendAll(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    /**
     * The registered algorithm name is the builder's existing text followed by the identifier. The
     * builder keeps that text, so reusing it for a second identifier appends both.
     */
    public static void registerAlgorithm(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String className) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), className);
    }

    /**
     * modMulMod(17, 5, 3, 4) gives 17 % 5 = 2, times 3 is 6, then 6 % 4 = 2.
     */
    public static int modMulMod(int value, int divisor, int factor, int secondDivisor) {
        return ((value % divisor) * factor) % secondDivisor;
    }

    public static String appendThree(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }
}
