package com.belnevio;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;

import decoder.StringDecoder;

@TargetApi(28)
public class DeviceAccessBiometricsListener extends BiometricPrompt.AuthenticationCallback {
    public static int seedA = 1;
    public static int seedB = 73;
    public static int modulus = 2;
    public static int stateFlag;

    public static int unitValue() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public DeviceAccessBiometricsListener() {
        super();
    }

    public static int nextSeed() {
        return (0x5d);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        String failureMsg = null;
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                if((seedB + seedA) * seedB % modulus != 0) {
                    seedB = 16;
                    seedA = nextSeed();
                }
                failureMsg = StringDecoder.decodeExtended("", '_', '\u0080', '\u0002');
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_UNABLE_TO_PROCESS:
                failureMsg = StringDecoder.decode("", '\u009d', '\u0004');
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                failureMsg = StringDecoder.decodeExtended("",
                        'I', 'u', '\u0003');
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                failureMsg = StringDecoder.decode("", '\u001b', '\0');
                if((seedB + seedA) * seedB % modulus == 0) {
                    break;
                }
                seedB = nextSeed();
                seedA = 32;
                if((seedB + 32) * seedB % modulus == stateFlag) {
                    break;
                }
                seedB = 4;
                stateFlag = 0x53;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                failureMsg = StringDecoder.decode("", '\u0010', '\u0002');
                break;
        }
        DeviceAccessNotifier.notifyResult(failureMsg);
    }

    @Override
    public void onAuthenticationFailed() {
        if((seedB + unitValue()) * seedB % modulus != stateFlag) {
            seedB = 7;
            stateFlag = nextSeed();
        }
        if((seedB + seedA) * seedB % modulus != stateFlag) {
            seedB = nextSeed();
            stateFlag = nextSeed();
        }
        if((seedB + seedA) * seedB % modulus != stateFlag) {
            seedB = 0x4d;
            stateFlag = nextSeed();
        }
        DeviceAccessNotifier.notifyResult(StringDecoder.decodeExtended("",
                '\r', '\u00b0', '\u0003'));
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        String msg = null;
        switch (helpCode) {
            case BiometricPrompt.BIOMETRIC_ACQUIRED_PARTIAL:
                msg = StringDecoder.decodeExtended("", 'c', '\u00fd', '\u0003');
                if((seedB + seedA) * seedB % constantTwo() != stateFlag) {
                    seedB = 29;
                    stateFlag = 50;
                }
                break;
            case BiometricPrompt.BIOMETRIC_ACQUIRED_INSUFFICIENT:
                msg = StringDecoder.decodeExtended("", '\'', '\u009a', '\u0001');
                break;
            case BiometricPrompt.BIOMETRIC_ACQUIRED_IMAGER_DIRTY:
                msg = StringDecoder.decode("", '\u00dc', '\u0005');
                break;
            case BiometricPrompt.BIOMETRIC_ACQUIRED_TOO_SLOW:
                msg = StringDecoder.decode("", '\u00a4', '\u0003');
                break;
            case BiometricPrompt.BIOMETRIC_ACQUIRED_TOO_FAST:
                msg = StringDecoder.decode("", 'b', '\u0003');
                break;
        }
        DeviceAccessNotifier.notifyResult(msg);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if((seedB + seedA) * seedB % modulus != stateFlag) {
            seedB = nextSeed();
            stateFlag = 0x4b;
        }
        if((seedB + seedA) * seedB % modulus != stateFlag) {
            seedB = (0x17);
            stateFlag = nextSeed();
        }
        DeviceAccessNotifier.notifyResult(StringDecoder.decode("", '\u0083', '\0'));
    }
}
