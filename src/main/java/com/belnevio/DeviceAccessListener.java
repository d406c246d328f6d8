package com.belnevio;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;

import decoder.StringDecoder;

@TargetApi(23)
public class DeviceAccessListener extends FingerprintManager.AuthenticationCallback {

    public static int seedC = 7;
    public static int seedD = 1;
    public static int modulusB = 2;
    public static int stateB;

    public DeviceAccessListener() {
        super();
    }

    public static int stepValue() {
        return 0x00 + 0x40;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int divisorValue() {
        return 2;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        String msg = null;
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                msg = StringDecoder.decode("", '\u0081', '\u0001');
                break;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                msg = StringDecoder.decode("", '\u001f', '\u0005');
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                msg = StringDecoder.decodeExtended("", 'f', '\u00ed', '\0');
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                msg = StringDecoder.decode("", '\u00d8', '\u0005');
                if((seedC + seedD) * seedC % divisorValue() != stateB) {
                    seedC = 0x17;
                    stateB = stepValue();
                }
                // the allocation always fails with NegativeArraySizeException, which is swallowed
                try {
                    while (true) {
                        int[] array = new int[-1];
                    }
                } catch (Exception e) {}
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                int step = stepValue();
                if((seedD + step) * step % modulusB != 0) {
                    seedC = 35;
                    stateB = stepValue();
                }
                msg = StringDecoder.decodeExtended("", '+', '@', '\u0001');
                break;
        }
        DeviceAccessNotifier.notifyResult(msg);
    }

    @Override
    public void onAuthenticationFailed() {
        if((seedC + seedD) * seedC % modulusB != stateB) {
            seedC = 29;
            stateB = stepValue();
        }
        if((seedC + seedD) * seedC % modulusB != stateB) {
            seedC = stepValue();
            stateB = stepValue();
        }
        DeviceAccessNotifier.notifyResult(StringDecoder.decodeExtended("", 'Q', 'F', '\u0001'));
    }

    @Override
    public void onAuthenticationHelp(int errMsgId, CharSequence helpString) {
        String msg = null;
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL:
                if((seedC + seedD) * seedC % modulusB != 0) {
                    seedC = 60;
                    stateB = stepValue();
                }
                msg = StringDecoder.decode("", '\u00ef', '\u0004');
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT:
                msg = StringDecoder.decode("", '\u00d7', '\u0003');
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                msg = StringDecoder.decodeExtended("", 'G', '+', '\0');
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW:
                msg = StringDecoder.decodeExtended("", 'c', '\u0098', '\0');
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST:
                if((seedC + seedD) * seedC % modulusB != stateB) {
                    seedC = 70;
                    stateB = 0x03;
                }
                msg = StringDecoder.decode("", '\u0002', '\u0004');
                break;
        }
        DeviceAccessNotifier.notifyResult(msg);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if((seedC + seedD) * seedC % modulusB != zeroValue()) {
            seedC = 49;
            stateB = stepValue();
        }
        DeviceAccessNotifier.notifyResult(StringDecoder.decode("", '\u00c1', '\u0001'));
    }
}
