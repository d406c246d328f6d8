/*
 * Collects static helpers with no shared state: int formulas over four arguments, appenders that
 * write into a caller's StringBuilder and return its full text, map inserts of fresh lists, and
 * thin wrappers over Firebase encoders, Ktor, Kotlin results and Bouncy Castle object identifiers.
 * The int helpers wrap on overflow and throw ArithmeticException when a divisor is zero. Three
 * logging or util helpers always throw ClassCastException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.internal.InlineClassHelperKt;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import io.ktor.client.request.HttpRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.UInt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.IntRange;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class Helpers {
    /**
     * Example: (1 + 2 + 3) * 4 = 24; the sum is taken first and can overflow before the multiply.
     */
    public static int sumThenMultiply(int a, int b, int c, int d) {
        return (a + b + c) * d;
    }

    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Example: 17 % 5 = 2, then 2 % 3 = 2, plus 1 gives 3; with a = -17 the remainders are -2 and
     * -2, giving -1.
     */
    public static int modThenAdd(int a, int b, int c, int d) {
        return (a % b) % c + d;
    }

    /**
     * Example: 7 * 6 = 42, 42 % 10 = 2, 2 % 4 = 2; a zero c or d throws.
     */
    public static int multiplyModMod(int a, int b, int c, int d) {
        return (a * b) % c % d;
    }

    /**
     * Example: 7 * 6 % 10 = 2, times 3 gives 6; the product is reduced before the final multiply.
     */
    public static int multiplyModMultiply(int a, int b, int c, int d) {
        return (a * b % c) * d;
    }

    /**
     * Long.hashCode folds the long as (int)(value ^ value >>> 32); value 5, hash 3 and multiplier
     * 2 give (5 + 3) * 2 = 16.
     */
    public static int hashLongTimes(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * Unboxes the range's inclusive end: for 0..9 and offset 1 the result is 10, and an empty
     * range such as 5..2 still uses its end, 2.
     */
    public static int addEndInclusive(int offset, IntRange range) {
        return range.getEndInclusive().intValue() + offset;
    }

    /**
     * Reads one object from the parcel at its current position into list, then returns offset +
     * increment so a caller can advance a counter per element.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList list, int offset, int increment) {
        list.add(creator.createFromParcel(parcel));
        return offset + increment;
    }

    public static int addUnsigned(UInt uInt, int amount) {
        // Adds to the raw bits (a UInt's hash), so the result wraps modulo 2^32 as unsigned
        // arithmetic.
        return uInt.hashCode() + amount;
    }

    /**
     * The protobuf annotation is attached as a property before building, so the built descriptor
     * carries it.
     */
    public static FieldDescriptor buildFieldDescriptor(AtProtobuf atProtobuf, FieldDescriptor.Builder builder) {
        builder.withProperty(atProtobuf.build());
        return builder.build();
    }

    /**
     * throwOnFailure rethrows when the argument holds a failed Result; otherwise a new request
     * builder is returned and the argument plays no further part.
     */
    public static HttpRequestBuilder newHttpRequest(Object unused) {
        ResultKt.throwOnFailure(unused);
        return new HttpRequestBuilder();
    }

    /**
     * Mutates sb: appending 12 and " ms" to "t=" gives "t=12 ms", and sb keeps that text after the
     * call.
     */
    public static String appendLongString(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * A null message is appended as the text null.
     */
    public static String appendExceptionMessage(IOException ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    public static String appendFloatChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Builds a new builder, so sb is left unchanged: prefix "a" and sb "bc" give "abc".
     */
    public static String prependBuilder(StringBuilder sb, String prefix) {
        return new StringBuilder(prefix).append((Object) sb).toString();
    }

    /**
     * The list is appended through its toString, for example [1, 2].
     */
    public static String appendListString(StringBuilder sb, List list, String suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBooleanString(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderAppend(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix);
    }

    /**
     * put replaces any list already stored under key; the new empty list is returned for the
     * caller to fill.
     */
    public static ArrayList putNewList(LinkedHashMap map, Object key) {
        ArrayList arrayList = new ArrayList();
        map.put(key, arrayList);
        return arrayList;
    }

    public static ArrayList putNewListMap(Map map, Object key) {
        ArrayList arrayList = new ArrayList();
        map.put(key, arrayList);
        return arrayList;
    }

    public static KotlinNothingValueException throwUnsupported(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
        return new KotlinNothingValueException();
    }

    /**
     * intern returns a shared canonical instance for equal identifiers, so repeated parses of one
     * string reuse one object.
     */
    public static ASN1ObjectIdentifier parseOid(String oid) {
        return new ASN1ObjectIdentifier(oid).intern();
    }

    /**
     * Throws ClassCastException on every call, whatever the five values.
     */
    public static void logFiveInts(int b0, int b1, int b2, int b3, int b4) {
        // Ran a lettered media3 Util step on each value; it has no public equivalent.
        throw new ClassCastException("Util's int step is internal to media3");
    }

    /**
     * Every call throws ClassCastException before anything is logged.
     */
    public static void logError(Object service, String message) {
        // Logged the message as an error through the measurement service's monitor.
        throw new ClassCastException("The measurement service's log is internal to Firebase Analytics");
    }

    /**
     * The results are checked in order, so a failure held in firstResult throws before
     * secondResult is examined.
     */
    public static void checkSuspended(Object firstResult, Object secondResult) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(firstResult);
        ResultKt.throwOnFailure(secondResult);
    }

    /**
     * Builds four child identifiers under oid, one per suffix, in the order given.
     */
    public static void appendOidStrings(ASN1ObjectIdentifier oid, String n0, String n1, String n2, String n3) {
        oid.branch(n0);
        oid.branch(n1);
        oid.branch(n2);
        oid.branch(n3);
    }

    /**
     * Example: (4 + 5 + 6) % 7 = 1; d of zero throws ArithmeticException.
     */
    public static int sumMod(int a, int b, int c, int d) {
        return (a + b + c) % d;
    }

    /**
     * As with logError, every call throws ClassCastException and logs nothing.
     */
    public static void logWarning(Object service, String message) {
        // Logged the message as a warning through the measurement service's monitor.
        throw new ClassCastException("The measurement service's log is internal to Firebase Analytics");
    }

    /**
     * Example: ((2 + 3) * 4) % 6 = 20 % 6 = 2.
     */
    public static int addMultiplyMod(int a, int b, int c, int d) {
        return ((a + b) * c) % d;
    }
}
