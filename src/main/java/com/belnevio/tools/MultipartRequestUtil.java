package com.belnevio.tools;

import android.os.Looper;
import android.util.Pair;

import com.belnevio.InMobileException;
import com.belnevio.InMobileStringObjectMapCallback;
import com.belnevio.MME;

import internal.NetworkClient;
import internal.StringDecoder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

public class MultipartRequestUtil {
    // State for the integrity guard checks spread through the methods below.
    public static int moduloDivisor = 2;
    public static int cursorStep;
    public static int guardState;
    public static int guardResult;
    private static final String M_EXCEPTION_TAG_INVALID_APP_ID;
    private static final String M_EXCEPTION_MESSAGE_INVALID_APP_ID;
    private static final String M_EXCEPTION_TAG_DEVICE_NOT_REGISTERED;
    private static final String M_EXCEPTION_MESSAGE_DEVICE_NOT_REGISTERED;
    private static final String M_EXCEPTION_EMPTY_RESPONSE_FROM_SERVER;
    private static final Charset UTF8;

    static {
        guardState = 53;
        cursorStep = 1;
        M_EXCEPTION_TAG_INVALID_APP_ID = StringDecoder.decode("", 'U', '\u0005');
        M_EXCEPTION_MESSAGE_INVALID_APP_ID = StringDecoder.decode("", '>', '\u0004');
        M_EXCEPTION_TAG_DEVICE_NOT_REGISTERED = StringDecoder.decodeWithSeed("", 'r', ']', '\u0002');
        int state = guardState;
        if ((constantOne() + state) * state % moduloDivisor != 0) {
            guardState = 66;
            guardResult = 53;
        }
        M_EXCEPTION_MESSAGE_DEVICE_NOT_REGISTERED = StringDecoder.decode("", '\u000e', '\u0002');
        M_EXCEPTION_EMPTY_RESPONSE_FROM_SERVER = StringDecoder.decode("", 'g', '\u0004');
        UTF8 = Charset.forName(StringDecoder.decodeWithSeed("", '\u00bb', '\u00cd', '\u0001'));
    }

    public static Future<byte[]> sendBytes(byte[] object, String url) throws MultipartRequestException {
        int state = guardState;
        if ((cursorStep + state) * state % moduloDivisor != guardResult) {
            guardState = 56;
            guardResult = constantNinetyTwo();
        }
        int state2 = guardState;
        int step = cursorStep;
        int divisor = moduloDivisor;
        if ((state2 + step) * state2 % divisor != guardResult) {
            if (state2 * (step + state2) % divisor != 0) {
                guardState = constantNinetyTwo();
                guardResult = constantNinetyTwo();
            }
            guardState = 99;
            guardResult = 94;
        }
        return sendBytes(object, url, null, null);
    }

    public static void sendObject(byte[] object, String url, sendObjectCallback callback) throws MultipartRequestException {
        if ((constantNinetyTwo() + cursorStep) * constantNinetyTwo() % moduloDivisor != guardResult) {
            guardState = constantNinetyTwo();
            guardResult = 36;
        }
        int state = guardState;
        if ((cursorStep + state) * state % moduloDivisor != 0) {
            guardState = 32;
            cursorStep = constantNinetyTwo();
        }
        int state2 = guardState;
        if ((cursorStep + state2) * state2 % moduloDivisor != guardResult) {
            guardState = constantNinetyTwo();
            guardResult = constantNinetyTwo();
        }
        sendObject(object, url, null, null, callback);
    }

    public static Future<byte[]> sendBytes(byte[] object, String url, String md5CheckSum, String md5FileCheckSum) throws MultipartRequestException {
        if (object == null) {
            MultipartRequestException exception = new MultipartRequestException(StringDecoder.decode("", '\u00a1', '\u0001'),
                    StringDecoder.decode("", '\u00f2', '\u0001'), StringDecoder.decode("", '\u00fd', '\u0002'));
            int state = guardState;
            if ((cursorStep + state) * state % moduloDivisor != 0) {
                guardState = 83;
                guardResult = constantNinetyTwo();
            }
            int state2 = guardState;
            int step = cursorStep;
            if ((state2 + step) * state2 % moduloDivisor != 0) {
                guardState = 82;
                guardResult = 33;
            }
            int state3 = guardState;
            if (state3 * (step + state3) % constantTwo() != 0) {
                guardState = constantNinetyTwo();
                guardResult = constantNinetyTwo();
            }
            throw exception;
        }
        if (url == null) {
            throw new MultipartRequestException(StringDecoder.decodeWithSeed("", '\u0094', '\u00d4', '\u0001'),
                    StringDecoder.decodeWithSeed("", '\u009d', '\u0013', '\u0003'), StringDecoder.decode("", '0', '\u0004'));
        }
        return Executors.newCachedThreadPool().submit(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                Looper.prepare();
                Pair response = NetworkClient.getInstance().post(url, object);
                if (((Integer) response.first).intValue() != 200) {
                    String errorMessageFromServer;
                    if (response.second != null) {
                        errorMessageFromServer = new String((byte[]) response.second, UTF8);
                    } else {
                        errorMessageFromServer = "";
                    }
                    if (errorMessageFromServer.contains(StringDecoder.decode("", '\u00b2', '\u0002'))) {
                        throw new MultipartRequestException(StringDecoder.decode("", '\u00ff', '\u0005'),
                                StringDecoder.decode("", '\u0084', '\u0001'), StringDecoder.decode("", '\u00e0', '\u0005'));
                    }
                    if (errorMessageFromServer.contains(StringDecoder.decode("", '.', '\0'))) {
                        throw new MultipartRequestException(StringDecoder.decode("", 'h', '\0'),
                                StringDecoder.decode("", '\u001b', '\u0003'), StringDecoder.decodeWithSeed("", 'h', '\u00dc', '\u0003'));
                    }
                    throw new MultipartRequestException("SERVER_ERROR", "The server answered with status " + response.first,
                            errorMessageFromServer);
                }
                return (byte[]) response.second;
            }
        });
    }

    public static void sendObject(byte[] data, String url, String md5CheckSum, String md5FileCheckSum, sendObjectCallback callback) throws MultipartRequestException {
        if (data == null) {
            MultipartRequestException exception = new MultipartRequestException(StringDecoder.decode("", '\u00ad', '\u0004'),
                    StringDecoder.decode("", 'l', '\u0001'), StringDecoder.decode("", '~', '\0'));
            int state = guardState;
            if ((cursorStep + state) * state % moduloDivisor != guardResult) {
                guardState = constantNinetyTwo();
                guardResult = 96;
            }
            throw exception;
        }
        if (url == null) {
            MultipartRequestException exception = new MultipartRequestException(StringDecoder.decode("", '\u008d', '\u0003'),
                    StringDecoder.decode("", 'U', '\u0003'), StringDecoder.decode("", '\u00bf', '\u0002'));
            int state = constantNinetyTwo();
            if ((cursorStep + state) * state % moduloDivisor != 0) {
                guardState = constantNinetyTwo();
                guardResult = constantNinetyTwo();
            }
            throw exception;
        }
        if (callback == null) {
            throw new MultipartRequestException(StringDecoder.decode("", '\u00ef', '\u0001'),
                    StringDecoder.decodeWithSeed("", 'j', 'n', '\u0003'), StringDecoder.decode("", '\u00fc', '\u0003'));
        }
        Semaphore completion = new Semaphore(0);
        List<Pair> responses = new ArrayList<>();
        List<Map<String, Object>> errors = new ArrayList<>();
        Executors.newCachedThreadPool().submit(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                Looper.prepare();
                try {
                    try {
                        Pair response = NetworkClient.getInstance().post(url, data);
                        responses.add(0, response);
                    } catch (Exception e) {
                        HashMap<String, Object> error = new HashMap<>();
                        error.put(StringDecoder.decode("", '\u00c8', '\u0005'), e.getMessage());
                        error.put(StringDecoder.decode("", '\u00d2', '\u0003'), StringDecoder.decode("", '\u00b5', '\u0001'));
                        error.put(StringDecoder.decodeWithSeed("", '~', '\u0086', '\u0003'),
                                StringDecoder.decode("", '.', '\u0005') + e.getMessage());
                        errors.add(error);
                    }
                } finally {
                    completion.release();
                }
                return null;
            }
        });
        // Blocks until the worker thread has stored either a response or an error.
        try {
            completion.acquire();
        } catch (InterruptedException e) {
        }
        Map<String, Object> result;
        if (errors.size() > 0) {
            result = errors.get(0);
        } else {
            if (responses.size() <= 0) {
                HashMap<String, Object> noResponse = new HashMap<>();
                noResponse.put(StringDecoder.decodeWithSeed("", '\u00be', '\u00b5', '\u0003'), StringDecoder.decode("", '\u0095', '\u0004'));
                noResponse.put(StringDecoder.decodeWithSeed("", '2', '\u0019', '\u0001'), StringDecoder.decode("", 'u', '\u0005'));
                callback.onSendComplete(noResponse);
                return;
            }
            Pair response = responses.get(0);
            if (response.second != null) {
                if (((Integer) response.first).intValue() == 200) {
                    MME instance = MME.getInstance();
                    int sum = constantNinetyTwo() + cursorStep;
                    if (constantNinetyTwo() * sum % moduloDivisor != guardResult) {
                        guardState = 79;
                        guardResult = constantNinetyTwo();
                    }
                    instance.handlePayload((byte[]) response.second, new InMobileStringObjectMapCallback() {
                        @Override
                        public void onComplete(Map<String, Object> payloadResult, InMobileException exception) {
                            if (exception != null) {
                                HashMap<String, Object> errorResult = new HashMap<>();
                                payloadResult = errorResult;
                                errorResult.put(StringDecoder.decode("", 'B', '\u0001'), exception.getMessage());
                                errorResult.put(StringDecoder.decode("", 'r', '\u0005'), StringDecoder.decodeWithSeed("", '\u00fa', '>', '\0'));
                                errorResult.put(StringDecoder.decode("", '/', '\0'),
                                        StringDecoder.decodeWithSeed("", 'h', '\u00aa', '\u0002') + exception.getCause());
                            }
                            callback.onSendComplete(payloadResult);
                        }
                    });
                    return;
                }
                HashMap<String, Object> failure = new HashMap<>();
                String body = new String((byte[]) response.second, UTF8);
                int state = guardState;
                if ((cursorStep + state) * state % moduloDivisor != 0) {
                    guardState = 5;
                    guardResult = 1;
                }
                failure.put(StringDecoder.decode("", '\u00a9', '\u0001'), StringDecoder.decode("", '\u0001', '\0'));
                failure.put(StringDecoder.decodeWithSeed("", '\u00dc', '8', '\0'), StringDecoder.decodeWithSeed("", '\u00c8', '%', '\u0003'));
                failure.put(StringDecoder.decode("", '\u00f4', '\0'),
                        StringDecoder.decode("", 'F', '\u0004') + response.first
                        + StringDecoder.decode("", '\\', '\u0002') + body);
                callback.onSendComplete(failure);
                return;
            }
            HashMap<String, Object> emptyBody = new HashMap<>();
            result = emptyBody;
            emptyBody.put(StringDecoder.decodeWithSeed("", '\u00b4', 'A', '\u0001'), StringDecoder.decode("", '\u00df', '\u0002'));
            emptyBody.put(StringDecoder.decode("", '\u00f4', '\u0002'), StringDecoder.decodeWithSeed("", '"', '\u00aa', '\u0002'));
            emptyBody.put(StringDecoder.decode("", '\u00e9', '\u0002'),
                    StringDecoder.decodeWithSeed("", '\u00dc', '\u0010', '\0') + response.first);
        }
        callback.onSendComplete(result);
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantNinetyTwo() {
        return 92;
    }

    public static int sendUbaObject(byte[] data, String url) {
        int responseCode = 418;
        try {
            responseCode = (Integer) NetworkClient.getInstance().post(url, data).first;
        } catch (Exception e) {
            return responseCode;
        }
        if ((guardState + constantOne()) * guardState % moduloDivisor != guardResult) {
            guardState = constantNinetyTwo();
            guardResult = 88;
        }
        if ((constantNinetyTwo() + cursorStep) * constantNinetyTwo() % moduloDivisor != guardResult) {
            guardState = 25;
            guardResult = 56;
        }
        return responseCode;
    }

    public interface sendObjectCallback {
        void onSendComplete(Map<String, Object> map);
    }
}
