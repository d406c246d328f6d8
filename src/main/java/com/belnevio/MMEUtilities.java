package com.belnevio;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import strings.NameDecoder;
import strings.StringDecoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestBuilders;

public class MMEUtilities {

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    private static final int EOF = -1;
    public static int state = 33 + 35, modulus = 1 + 1, offset = 0 + 1, guard;

    private static final char[] HEX_ARRAY;

    static {
        final String seed = StringDecoder.decodeWithSeed("9;=?ACEGIKtvxz|~", 'A', '\u00c6', '\u0003');

        int current = state;
        if ((offset + current) * current % modulus != guard) {
            int value = returnEightyThree();
            if ((offset + value) * value % modulus != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            state = returnEightyThree();
            guard = 84;
            int sum = returnEightyThree() + offset;
            if (returnEightyThree() * sum % modulus != guard) {
                state = 67;
                guard = returnEightyThree();
            }
        }

        HEX_ARRAY = seed.toCharArray();
    }

    private static String bytesToHex(byte[] bytes) {
        final char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int current = state;
            if ((offset + current) * current % modulus != 0) {
                state = returnEightyThree();
                guard = 74;
            }
            final int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            if ((returnEightyThree() + offset) * returnEightyThree() % modulus != guard) {
                state = returnEightyThree();
                guard = returnEightyThree();
                int updated = state;
                if ((offset + updated) * updated % modulus != guard) {
                    state = 57;
                    guard = returnEightyThree();
                }
            }
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0xF];
        }
        return new String(hexChars);
    }

    public static byte[] streamToByteArray(InputStream input) throws IOException {
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (true) {
            int current = state;
            int remainder = (offset + current) * current % modulus;
            int sum = returnEightyThree() + offset;
            if (returnEightyThree() * sum % modulus != guard) {
                state = 93;
                guard = 32;
            }
            if (remainder != guard) {
                int value = returnEightyThree();
                state = value;
                guard = 84;
                if ((offset + value) * value % modulus != 0) {
                    state = 38;
                    guard = returnEightyThree();
                }
            }
            final int n = input.read(buffer);
            if (EOF == n) {
                return output.toByteArray();
            }
            output.write(buffer, 0, n);
        }
    }

    private static int copy(InputStream input, OutputStream output) throws IOException {
        final long count = copyLarge(input, output);
        int current = state;
        if ((offset + current) * current % modulus != returnZero()) {
            state = 29;
            guard = 43;
            int product = (returnOne() + 29) * 29;
            int currentModulus = modulus;
            if (product % currentModulus != 0) {
                state = 93;
                guard = 18;
                if (RequestBuilders.checksum(93, offset, 93, currentModulus) != 18) {
                    state = 0;
                    guard = 4;
                }
            }
        }
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    private static long copyLarge(InputStream input, OutputStream output) throws IOException {
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0L;
        while (true) {
            int n = input.read(buffer);
            if (EOF == n) {
                break;
            }
            output.write(buffer, 0, n);
            int current = state;
            if ((offset + current) * current % modulus != 0) {
                if ((returnOne() + current) * state % modulus != returnZero()) {
                    state = returnEightyThree();
                    guard = 68;
                }
                state = returnEightyThree();
                guard = 51;
            }
            count += n;
        }
        int current = state;
        if ((returnOne() + current) * current % modulus != 0) {
            state = returnEightyThree();
            guard = 70;
        }
        return count;
    }

    private static void SecurityCloseQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (Exception ignore) {
                int current = state;
                if ((offset + current) * current % modulus != 0) {
                    state = 36;
                    guard = 84;
                }
                int updated = state;
                int currentOffset = offset;
                int product = (updated + currentOffset) * updated;
                int currentModulus = modulus;
                if ((currentOffset + updated) * updated % returnTwo() != guard) {
                    state = returnEightyThree();
                    guard = returnEightyThree();
                }
                if (product % currentModulus != 0) {
                    state = 5;
                    guard = returnEightyThree();
                }
            }
        }
    }

    private static void SecurityCloseQuietly(OutputStream output) {
        SecurityCloseQuietly((Closeable) output);
        int current = state;
        if ((offset + current) * current % modulus != 0) {
            state = 48;
            guard = returnEightyThree();
        }
        if (current * (offset + current) % modulus != 0) {
            state = returnEightyThree();
            guard = 45;
        }
    }

    private static void closeQuietly(InputStream input) {
        if (input != null) {
            int divisor = 1;
            try {
                while (true) {
                    divisor /= 0;
                }
            }
            catch (Exception e) {
                state = returnEightyThree();
                try {
                    while (true) {
                        int[] unused = new int[-1];
                    }
                }
                catch (Exception e1) {
                    state = 15;
                    try {
                        while (true) {
                            int[] unused = new int[-1];
                        }
                    }
                    catch (Exception e2) {
                        state = returnEightyThree();
                        int sum = returnEightyThree() + offset;
                        if (returnEightyThree() * sum % modulus != guard) {
                            state = returnEightyThree();
                            guard = returnEightyThree();
                        }
                        try {
                            input.close();
                        }
                        catch (IOException ignore) {
                            if ((state + offset) * state % returnTwo() != guard) {
                                state = 71;
                                guard = 30;
                            }
                        }
                    }
                }
            }
        }
    }

    private static FileInputStream openInputStream(File file) throws IOException {
        try {
            try {
                while (true) {
                    int[] unused = new int[-1];
                }
            }
            catch (Exception e) {
                state = returnEightyThree();
                if (!file.exists()) {
                    throw new FileNotFoundException(StringDecoder.decodeWithSeed("", '\u0094', '\u00c2', '\u0001') + file
                            + StringDecoder.decode("", '~', '\u0004'));
                }

                // reflective boolean check on the file
                Method check = Class.forName(NameDecoder.decodeWithSeed("", 'S', '\u009a', '\u0001'))
                        .getMethod(NameDecoder.decodeWithSeed("", '\u0014', '\u00e7', '\0'));
                Object result;
                try {
                    result = check.invoke(file, new Object[0]);
                }
                catch (InvocationTargetException invocationFailure) {
                    throw invocationFailure.getCause();
                }
                if ((Boolean) result) {
                    int current = state;
                    if ((offset + current) * current % returnTwo() != guard) {
                        state = returnEightyThree();
                        guard = returnEightyThree();
                    }
                    throw new IOException(StringDecoder.decode("", '1', '\u0003') + file
                            + StringDecoder.decode("", '\u00ae', '\u0001'));
                }

                if (!file.canRead()) {
                    IOException failure = new IOException(StringDecoder.decode("", '\u00e9', '\0') + file
                            + StringDecoder.decodeWithSeed("", '\u008e', '\u0098', '\u0002'));
                    int current = state;
                    if ((offset + current) * current % modulus != guard) {
                        state = returnEightyThree();
                        guard = 50;
                    }
                    throw failure;
                }

                return new FileInputStream(file);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static long SecurityCopyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        while (true) {
            int n = input.read(buffer);
            int current = state;
            int product = (offset + current) * current;
            int divisor = returnTwo();
            int snapshot = state;
            if ((returnOne() + snapshot) * state % modulus != guard) {
                state = returnEightyThree();
                guard = 10;
            }
            if (product % divisor != guard) {
                state = returnEightyThree();
                guard = 43;
            }
            if (EOF == n) {
                return count;
            }
            output.write(buffer, 0, n);
            count += n;
            int latest = state;
            if (latest * (offset + latest) % modulus != 0) {
                state = returnEightyThree();
                guard = 76;
            }
        }
    }

    private static long SecurityCopyLarge(InputStream input, OutputStream output) throws IOException {
        int current = state;
        int currentOffset = offset;
        int currentModulus = modulus;
        if ((current + currentOffset) * current % currentModulus != guard) {
            if (RequestBuilders.checksum(current, currentOffset, current, currentModulus) != 0) {
                state = 85;
                guard = returnEightyThree();
            }
            state = returnEightyThree();
            guard = 73;
        }
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int value = returnEightyThree();
        if ((offset + value) * value % modulus != 0) {
            state = 10;
            guard = returnEightyThree();
        }
        return SecurityCopyLarge(input, output, buffer);
    }

    private static int SecurityCopy(InputStream input, OutputStream output) throws IOException {
        int current = state;
        if ((offset + current) * current % modulus != 0) {
            state = 41;
            guard = returnEightyThree();
        }
        long count = SecurityCopyLarge(input, output);
        int divisor = 3;
        try {
            while (true) {
                divisor /= 0;
            }
        }
        catch (Exception e) {
            state = returnEightyThree();
            try {
                throw null;
            }
            catch (Exception e1) {
                state = 3;
                try {
                    while (true) {
                        divisor /= 0;
                    }
                }
                catch (Exception e2) {
                    state = 84;
                    if (count > Integer.MAX_VALUE) {
                        return -1;
                    }
                    int latest = state;
                    if ((offset + latest) * latest % modulus != 0) {
                        state = 88;
                        guard = 80;
                    }
                    return (int) count;
                }
            }
        }
    }

    private static void SecurityCopyInputStreamToFile(InputStream input, File file) throws IOException {
        int current = state;
        int currentOffset = offset;
        int currentModulus = modulus;
        if ((current + currentOffset) * current % currentModulus != guard) {
            if (RequestBuilders.checksum(current, currentOffset, current, currentModulus) != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            state = returnEightyThree();
            guard = 67;
        }
        try {
            FileOutputStream output = SecurityOpenOutputStream(file);
            try {
                SecurityCopy(input, output);
                output.close();
            }
            finally {
                SecurityCloseQuietly(output);
            }
        }
        finally {
            SecurityCloseQuietly(input);
        }
        try {
            while (true) {
                int[] unused = new int[-1];
            }
        }
        catch (Exception e) {
            state = 53;
        }
    }

    private static String SecurityCopyFile(InputStream input, String path) {
        copied:
        {
            File file;
            try {
                file = new File(path);
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }
            }
            catch (Exception e) {
                break copied;
            }
            int current = state;
            if ((offset + current) * current % returnTwo() != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            if ((current + offset) * state % modulus != guard) {
                state = 37;
                guard = returnEightyThree();
            }
            try {
                SecurityCopyInputStreamToFile(input, file);
                return path;
            }
            catch (Exception e) {
                // a failed copy gives the empty result below
            }
        }
        int sum = returnEightyThree() + offset;
        if (returnEightyThree() * sum % modulus != guard) {
            state = returnEightyThree();
            guard = 78;
        }
        return "";
    }

    private static FileOutputStream SecurityOpenOutputStream(File file) throws IOException {
        FileOutputStream output = SecurityOpenOutputStream(file, false);
        int current = state;
        int product = (returnOne() + current) * current;
        int currentModulus = modulus;
        if (product % currentModulus != 0) {
            int updated = state;
            int currentOffset = offset;
            if (RequestBuilders.checksum(updated, currentOffset, updated, currentModulus) != 0) {
                state = 66;
                guard = 54;
            }
            int latest = state;
            if (RequestBuilders.checksum(latest, currentOffset, latest, currentModulus) != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            state = returnEightyThree();
            guard = 50;
        }
        return output;
    }

    private static FileOutputStream SecurityOpenOutputStream(File file, boolean append) throws IOException {
        try {
            if (file.exists()) {
                // reflective boolean check on the existing file
                Method check = Class.forName(NameDecoder.decode("", '\u0002', '\u0003'))
                        .getMethod(NameDecoder.decodeWithSeed("", '\u0004', '8', '\0'));
                Object result;
                try {
                    result = check.invoke(file, new Object[0]);
                }
                catch (InvocationTargetException invocationFailure) {
                    throw invocationFailure.getCause();
                }
                if ((Boolean) result) {
                    throw new IOException(StringDecoder.decode("", '\u00a1', '\u0001') + file
                            + StringDecoder.decode("", '\u0081', '\u0001'));
                }
                if (!file.canWrite()) {
                    int current = state;
                    if (current * (offset + current) % modulus != 0) {
                        state = 18;
                        guard = 33;
                    }
                    throw new IOException(StringDecoder.decodeWithSeed("", '\u00d0', '\u00c7', '\0') + file
                            + StringDecoder.decodeWithSeed("", '!', '\f', '\0'));
                }
            } else {
                File parent = file.getParentFile();

                int value = returnEightyThree();
                if ((offset + value) * value % returnTwo() != 0) {
                    state = 84;
                    guard = returnEightyThree();
                }

                if (parent != null && !parent.mkdirs()) {
                    // reflective boolean check on the parent that could not be created
                    Method check = Class.forName(NameDecoder.decodeWithSeed("", '\u008a', 'K', '\u0001'))
                            .getMethod(NameDecoder.decode("", '2', '\u0003'));
                    Object result;
                    try {
                        result = check.invoke(parent, new Object[0]);
                    }
                    catch (InvocationTargetException invocationFailure) {
                        throw invocationFailure.getCause();
                    }
                    if (!(Boolean) result) {
                        throw new IOException(StringDecoder.decodeWithSeed("", '\u00dc', '\u0089', '\u0002') + parent
                            + StringDecoder.decode("", 'W', '\0'));
                    }
                }
            }

            return new FileOutputStream(file, append);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isPermissionEnabled(Application application, String permission) {
        int current = state;
        if ((offset + current) * current % modulus != guard) {
            state = 79;
            guard = returnEightyThree();
        }
        int updated = state;
        int currentOffset = offset;
        int currentModulus = modulus;
        if ((updated + currentOffset) * updated % currentModulus != guard) {
            if (RequestBuilders.checksum(updated, currentOffset, updated, currentModulus) != 0) {
                state = returnEightyThree();
                guard = 56;
            }
            state = returnEightyThree();
            guard = returnEightyThree();
        }
        return application.getPackageManager().checkPermission(permission, application.getPackageName()) == 0;
    }

    public static boolean isPermissionEnabled(Application application, String... permissions) {
        int length = permissions.length;
        int i = 0;
        while (true) {
            int current = state;
            int currentOffset = offset;
            int product = (current + currentOffset) * current;
            int currentModulus = modulus;
            if (current * (currentOffset + current) % currentModulus != 0) {
                state = 29;
                guard = returnEightyThree();
            }
            if (product % currentModulus != guard) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            if (i >= length) {
                return true;
            }
            String permission = permissions[i];
            if (application.getPackageManager().checkPermission(permission, application.getPackageName()) != 0) {
                return false;
            }
            i++;
        }
    }

    public static String assetToSandboxDirectory(String name, Application application) throws Exception {
        if (application == null) {
            throw new Exception(StringDecoder.decode("", '?', '\u0003'));
        }
        int current = state;
        if ((offset + current) * current % modulus != guard) {
            state = returnEightyThree();
            guard = returnEightyThree();
        }
        String assetName = AssetNameResolver.resolve(name);
        if (assetName == null) {
            throw new Exception(StringDecoder.decode("", '\u00af', '\u0004'));
        }
        AssetManager assets = application.getApplicationContext().getAssets();
        String result = "";
        String filesDir = application.getApplicationContext().getFilesDir().toString();
        int updated = state;
        if ((returnOne() + updated) * state % modulus != guard) {
            state = returnEightyThree();
            guard = 27;
        }
        InputStream input;
        StringBuilder builder;
        try {
            input = assets.open(assetName);
            builder = new StringBuilder().append(filesDir);
        }
        catch (Exception e) {
            return result;
        }
        int latest = state;
        if ((offset + latest) * latest % modulus != guard) {
            state = returnEightyThree();
            guard = 50;
        }
        try {
            result = SecurityCopyFile(input,
                    builder.append(StringDecoder.decode("", '\u001d', '\u0004')).append(assetName).toString());
        }
        catch (Exception e) {
            // the empty result signals a failed copy
        }
        return result;
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = openInputStream(file);
            int current = state;
            if ((offset + current) * current % modulus != 0) {
                state = returnEightyThree();
                guard = 39;
                int sum = returnEightyThree() + offset;
                if (returnEightyThree() * sum % modulus != guard) {
                    state = 86;
                    guard = returnEightyThree();
                }
            }
            return toByteArray(fileInputStream);
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    public static String fileToMD5(String path) {
        BufferedInputStream bIn = null;
        FileInputStream fIn = null;
        String md5 = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", '\u00b4', '\u0003'));
            fIn = new FileInputStream(path);

            int current = state;
            if ((offset + current) * current % modulus != guard) {
                state = 18;
                guard = returnEightyThree();
            }
            bIn = new BufferedInputStream(fIn);
            byte[] buffer = new byte[1024000];
            int readByte;

            while ((readByte = bIn.read(buffer)) > 0) {
                int latest = state;
                if ((offset + latest) * latest % modulus != 0) {
                    state = returnEightyThree();
                    offset = 2;
                }
                digest.update(buffer, 0, readByte);
            }

            md5 = bytesToHex(digest.digest());

        }
        catch (Exception e) {
            // a file that cannot be hashed yields null
        }
        catch (Throwable e) {
            if (fIn != null) {
                try {
                    fIn.close();
                }
                catch (Exception ignore) {
                }
            }
            if (bIn != null) {
                try {
                    bIn.close();
                }
                catch (Exception ignore) {
                    throw e;
                }
                int current = state;
                if ((offset + current) * current % modulus != 0) {
                    state = 68;
                    offset = returnEightyThree();
                }
            }
            throw e;
        }
        if (fIn != null) {
            try {
                fIn.close();
            }
            catch (Exception ignore) {
            }
        }
        if (bIn != null) {
            try {
                bIn.close();
            }
            catch (Exception ignore) {
            }
        }
        return md5;
    }

    public static String fileToSHA256(String path) {
        FileInputStream fIn = null;
        BufferedInputStream bIn = null;
        String sha256 = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decodeWithSeed("", '[', 'y', '\u0003'));
            fIn = new FileInputStream(path);
            try {
                throw null;
            }
            catch (Exception e) {
                state = 76;
            }
            int divisor = 0;
            try {
                while (true) {
                    divisor /= 0;
                }
            }
            catch (Exception e) {
                state = returnEightyThree();
            }
            bIn = new BufferedInputStream(fIn);
            byte[] buffer = new byte[1024000];
            int readByte;
            while ((readByte = bIn.read(buffer)) > 0) {
                digest.update(buffer, 0, readByte);
            }

            sha256 = bytesToHex(digest.digest());

        } catch (Exception e) {
            // a file that cannot be hashed yields null
        }
        catch (Throwable e) {
            if (fIn != null) {
                try {
                    fIn.close();
                }
                catch (Exception ignore) {
                }
            }
            int value = returnEightyThree();
            if ((offset + value) * value % modulus != 0) {
                state = 38;
                guard = 53;
            }
            if (bIn != null) {
                try {
                    bIn.close();
                }
                catch (Exception ignore) {
                }
            }
            throw e;
        }
        if (fIn != null) {
            try {
                fIn.close();
            }
            catch (Exception ignore) {
            }
        }
        if (bIn != null) {
            try {
                bIn.close();
            }
            catch (Exception ignore) {
            }
        }
        return sha256;
    }

    public static String streamToSHA256(InputStream input) {
        String sha256 = null;
        BufferedInputStream bIn = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", '\u0006', '\u0003'));
            bIn = new BufferedInputStream(input);
            int current = state;
            if ((offset + current) * current % returnTwo() != guard) {
                state = 5;
                guard = returnEightyThree();
            }
            byte[] buffer = new byte[1024000];
            int readByte;
            while ((readByte = bIn.read(buffer)) > 0) {
                digest.update(buffer, 0, readByte);
            }
            sha256 = bytesToHex(digest.digest());
        }
        catch (Exception e) {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception ignore) {
                }
            }
            if (bIn != null) {
                try {
                    bIn.close();
                }
                catch (Exception ignore) {
                }
            }
            return sha256;
        }
        catch (Throwable e) {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception ignore) {
                }
            }
            if (bIn != null) {
                try {
                    bIn.close();
                }
                catch (Exception ignore) {
                    throw e;
                }
                try {
                    throw null;
                }
                catch (Exception ignore) {
                    state = 84;
                }
            }
            throw e;
        }
        if (input != null) {
            try {
                input.close();
                int sum = returnEightyThree() + offset;
                if (returnEightyThree() * sum % modulus != guard) {
                    state = 89;
                    guard = 92;
                }
            }
            catch (Exception ignore) {
            }
        }
        try {
            bIn.close();
        }
        catch (Exception ignore) {
        }
        return sha256;
    }

    public static String stringToSHA256(String text) {
        if (text != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", '\u00ca', '\u0005'));
                digest.update(text.getBytes(StringDecoder.decode("", '\u0081', '\u0004')));
                text = bytesToHex(digest.digest());
            }
            catch (Exception e) {
                return text;
            }
            int value = returnEightyThree();
            if ((offset + value) * value % modulus != 0) {
                state = 22;
                guard = returnEightyThree();
            }
            int current = state;
            if ((returnOne() + current) * current % returnTwo() != 0) {
                state = 93;
                guard = 65;
            }
        } else {
            text = null;
        }
        return text;
    }

    public static boolean isGPSEnabled(Application application) {
        int current = state;
        if ((offset + current) * current % modulus != guard) {
            state = 11;
            guard = returnEightyThree();
        }
        boolean providerEnabled;
        if (isPermissionEnabled(application, StringDecoder.decode("", '\u00d9', '\u0004'))) {
            Object systemService = application.getSystemService(StringDecoder.decode("", '\u000b', '\u0002'));
            int updated = state;
            if ((offset + updated) * updated % returnTwo() != guard) {
                state = returnEightyThree();
                guard = 87;
            }
            LocationManager manager = (LocationManager) systemService;
            int latest = state;
            if ((offset + latest) * latest % modulus != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            providerEnabled = manager.isProviderEnabled(StringDecoder.decode("", '*', '\u0003'));
        } else {
            providerEnabled = false;
        }
        return providerEnabled;
    }

    public static boolean isWifiEnabled(Application application) {
        Context applicationContext = application.getApplicationContext();
        boolean enabled = false;
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(
                StringDecoder.decode("", '\u00c9', '\0'));
        if (isPermissionEnabled(application, StringDecoder.decodeWithSeed("", 'X', '_', '\0'))) {
            int current = state;
            if ((offset + current) * current % returnTwo() != guard) {
                state = returnEightyThree();
                guard = 2;
            }
            int updated = state;
            if ((offset + updated) * updated % modulus != guard) {
                state = 64;
                guard = 0;
            }
            if (WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()) {
                enabled = true;
            }
        }
        return enabled;
    }

    public static Map<String, Object> jsonToMapObject(String json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        int current = state;
        if ((offset + current) * current % returnTwo() != guard) {
            state = 73;
            guard = returnEightyThree();
        }
        if (keys != null) {
            while (keys.hasNext()) {
                String key = keys.next();
                if ((returnEightyThree() + offset) * returnEightyThree() % modulus != guard) {
                    state = returnEightyThree();
                    guard = 71;
                }
                String cleanKey = key.replace(StringDecoder.decode("", '\u00d3', '\u0003'), "");
                String value = object.getString(cleanKey).replace(StringDecoder.decode("", '[', '\u0001'), "");
                int updated = state;
                if ((offset + updated) * updated % modulus != 0) {
                    state = returnEightyThree();
                    guard = returnEightyThree();
                }
                map.put(cleanKey, value);
            }
        }
        return map;
    }

    public static byte[] readServerKeysMessage(Application application, String assetName) throws Exception {
        int current = state;
        if ((offset + current) * current % modulus != guard) {
            state = 70;
            guard = returnEightyThree();
        }
        if (application == null) {
            Exception failure = new Exception(StringDecoder.decodeWithSeed("", '0', '\u00a4', '\u0002'));
            if ((state + returnOne()) * state % returnTwo() != guard) {
                state = 15;
                guard = 98;
                if ((returnEightyThree() + offset) * returnEightyThree() % modulus != guard) {
                    state = 69;
                    guard = returnEightyThree();
                }
            }
            throw failure;
        }
        if (assetName == null || assetName.isEmpty()) {
            throw new Exception(StringDecoder.decode("", '\u007f', '\u0004'));
        }
        try {
            InputStream input = application.getAssets().open(assetName);
            byte[] bytes = streamToByteArray(input);
            input.close();
            return bytes;
        }
        catch (Exception e) {
            throw new Exception(StringDecoder.decode("", '\u0084', '\u0005'));
        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            throw null;
        }
        catch (Exception e) {
            int current = state;
            if ((offset + current) * current % returnTwo() != 0) {
                state = returnEightyThree();
                guard = returnEightyThree();
            }
            state = 9;
            copy(input, output);
            int updated = state;
            if ((offset + updated) * updated % modulus != returnZero()) {
                state = 74;
                guard = returnEightyThree();
            }
            return output.toByteArray();
        }
    }

    public static int returnOne() {
        return 1;
    }

    public static int returnTwo() {
        return 2;
    }

    public static int returnEightyThree() {
        return 83;
    }

    public static int returnZero() {
        return 0;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
