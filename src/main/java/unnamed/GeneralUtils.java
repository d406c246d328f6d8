/*
 * Collects small static helpers, each performing a short, fixed sequence of calls. They cover
 * integer arithmetic, reading or writing an Android Parcel, building Firebase encoder
 * FieldDescriptors with an integer property, and boxing one element of a Kotlin unsigned array for
 * a callback. Others append to a StringBuilder, register XMSS^MT parameters, hand a media format
 * to a track, and release a resource. The class has no fields, so the helpers share no state,
 * though several change a builder, parcel or map that the caller owns.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Parcel;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.libraries.places.internal.zzazi;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

public abstract class GeneralUtils {

  public static int sumOfThree(int a, int b, int c) {
    // Adds b and c to the value zzazi.zzz gives for a, not to a itself; the sum wraps on int
    // overflow.
    return zzazi.zzz(a) + b + c;
  }

  public static int remainderAfterSubtracting(int total, int minus1, int minus2, int divisor) {
    // Java's remainder takes the sign of the dividend: total 10, minus1 3, minus2 9 and divisor 5
    // give -2 % 5 = -2, not 3. A divisor of 0 throws ArithmeticException.
    return (total - minus1 - minus2) %divisor;
  }

  public static int lengthPlusInts(int offset, int limit, String string) {
    return string.length() + offset + limit;
  }

  public static int hashCodeScaled(int seed, int multiplier, List< ? extends Object > list) {
    // By the List hashCode contract an empty list hashes to 1, so seed 1 and multiplier 31 give (1
    // + 1) * 31 = 62. Overflow wraps, and equal lists give equal results.
    return (seed + list.hashCode()) * multiplier;
  }

  public static IObjectWrapper readWrapper(Parcel parcel) {
    IBinder binder = parcel.readStrongBinder();
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
    // The parcel is recycled before the wrapper is returned, so the caller must not use it
    // afterwards.
    parcel.recycle();
    return wrapper;
  }

  public static FieldDescriptor.Builder restartFieldBuilder(int value, FieldDescriptor.Builder builder, String name) {
    // Passes value to zza on a new zzay, attaches its zzb result as a property of builder and
    // builds builder. It then returns a fresh Builder for the field named name, so calls can chain
    // from one field to the next.
    zzay schemaBuilder = new zzay();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    builder.build();
    return new FieldDescriptor.Builder(name);
  }

  public static FieldDescriptor buildFieldDescriptor(int value, FieldDescriptor.Builder builder) {
    zzae schemaBuilder2 = new zzae();
    schemaBuilder2.zza(value);
    builder.withProperty(schemaBuilder2.zzb());
    return builder.build();
  }

  public static Object getFromListChecked(zzbk typeEnum, int index, List< ? > list, int param) {
    // zzh.zza receives the enum's name with index and list first, and then the element at position
    // param is returned. list.get throws IndexOutOfBoundsException when param is out of range.
    zzh.zza(typeEnum.name(), index, list);
    return list.get(param);
  }

  public static Object invokeWithUByte(byte[] array, int index, Function1< ? super UByte, ? > function1) {
    byte value = UByteArray.get_w2LRezQ(array, index);
    // Masking with 255 and casting back to byte keeps the same bits, so a stored -1 boxes as the
    // UByte 255.
    return function1.invoke(UByte.box_impl((byte) (value & 255)));
  }

  public static Object invokeWithUInt(int[] intArray, int index, Function1< ? super UInt, ? > function1) {
    int element = UIntArray.get_pVg5ArA(intArray, index);
    // The element's bits pass unchanged into the boxed UInt, so a stored -1 reads as 4294967295.
    return function1.invoke(UInt.box_impl(element));
  }

  public static Object invokeWithUShort(short[] shortArray, int index, Function1< ? super UShort, ? > function1) {
    short elem = UShortArray.get_Mh2AYeg(shortArray, index);
    // The mask keeps all 16 bits, so a stored -1 boxes as the UShort 65535.
    return function1.invoke(UShort.box_impl((short) (elem & 65535)));
  }

  public static String appendStringAndInt(int value, String stringPart, StringBuilder sb) {
    sb.append(stringPart);
    sb.append(value);
    // Returns the builder's whole content, including anything it held before: starting from "x=",
    // the part "n" and the value 5 give "x=n5".
    return sb.toString();
  }

  public static String appendFloatAndString(StringBuilder sb, float value, String s2) {
    sb.append(value);
    sb.append(s2);
    return sb.toString();
  }

  public static String appendFourStrings(StringBuilder sb, String part1, String part2, String part3, String part4) {
    sb.append(part1);
    sb.append(part2);
    sb.append(part3);
    sb.append(part4);
    return sb.toString();
  }

  public static Iterator< ? > writeSizeAndIterate(List< ? > list, Parcel parcel) {
    // The count goes before the elements so that a reader knows how many follow. The caller must
    // write one entry per element through the returned iterator to keep the parcel in step.
    parcel.writeInt(list.size());
    return list.iterator();
  }

  public static void putXmssParameters(int height, int layers, ASN1ObjectIdentifier treeDigestOid, HashMap< Integer, XMSSMTParameters > map, Integer keyId) {
    XMSSMTParameters mtParams = new XMSSMTParameters(height, layers, treeDigestOid);
    map.put(keyId, mtParams);
  }

  public static void applyIntField(int value, FieldDescriptor.Builder builder) {
    zzay schemaBuilder = new zzay();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    builder.build();
  }

  public static void emitFormat(Format.Builder format, TrackOutput trackOutput) {
    trackOutput.format(new Format(format));
  }

  public static void closeResource(AutoCloseable resource) throws Exception {
    // A null resource matches none of the instanceof tests and ends in IllegalArgumentException.
    if (resource instanceof AutoCloseable) {
      resource.close();
      return;
    }
    if (resource instanceof ExecutorService) {
      ExecutorService executor = (ExecutorService) resource;
      // The shared common pool is never shut down here.
      if (executor == ForkJoinPool.commonPool()) {
        return;
      }
      boolean isTerminated = executor.isTerminated();
      if (isTerminated) return;
      executor.shutdown();
      boolean interrupted = false;
      // Waits in one-day steps until termination. The first interrupt switches to shutdownNow, and
      // later interrupts only repeat the wait.
      do {
        try {
          isTerminated = executor.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            executor.shutdownNow();
            interrupted = true;
          }
        }
      } while (!isTerminated);
      // Restores the interrupt status that the catch consumed, so callers further up still see it.
      if (interrupted) Thread.currentThread().interrupt();

    } else if (resource instanceof TypedArray) {
      ((TypedArray) resource).recycle();

    } else if (resource instanceof MediaMetadataRetriever) {
      ((MediaMetadataRetriever) resource).release();
    } else throw new IllegalArgumentException();
  }

  public static void appendStringsNoResult(StringBuilder sb, String part1, String part2, String part3, String part4) {
    sb.append(part1);
    sb.append(part2);
    sb.append(part3);
    sb.append(part4);
  }

  public static int sumOfThreeBundled(int a, int b, int c) {
    return zzdn.zzA(a) + b + c;
  }

  public static FieldDescriptor.Builder restartBarcodeFieldBuilder(int value, FieldDescriptor.Builder builder, String name) {
    zzfa schemaBuilder = new zzfa();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    builder.build();
    return new FieldDescriptor.Builder(name);
  }

  public static FieldDescriptor buildCommonFieldDescriptor(int value, FieldDescriptor.Builder builder) {
    zzay schemaBuilder = new zzay();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    return builder.build();
  }

  public static void applyBarcodeIntField(int value, FieldDescriptor.Builder builder) {
    zzfa schemaBuilder = new zzfa();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    builder.build();
  }

  public static int sumOfThreeMeasurement(int a, int b, int c) {
    return zzll.zzz(a) + b + c;
  }

  public static FieldDescriptor buildBarcodeFieldDescriptor(int value, FieldDescriptor.Builder builder) {
    zzfa schemaBuilder = new zzfa();
    schemaBuilder.zza(value);
    builder.withProperty(schemaBuilder.zzb());
    return builder.build();
  }

}
