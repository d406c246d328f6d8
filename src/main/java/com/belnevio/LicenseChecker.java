package com.belnevio;

import decoder.NameDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LicenseChecker {

    public static int seedE = 0x01;
    public static int limitValue = 0x3e;
    public static int divisorC = 0xb1 - 0xaf;
    public static int stateC;

    public static int baseValue() {
        return 38;
    }

    public static boolean isUbaProvisioned() {
        try {
            boolean licenseValue = false;
            Class uawbClass = Class.forName(NameDecoder.decode("", '\u00c4', '\0'));
            Method methodInstance = uawbClass.getMethod(NameDecoder.decode("", '\u00a3', '\u0003'));
            Object uawbInstance;
            try {
                try {
                    uawbInstance = methodInstance.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return licenseValue;
            }
            UbaService service = (UbaService) uawbInstance;
            Class uawbInterface = Class.forName(NameDecoder.decode("", ' ', '\u0005'));

            Method methodProvisioning = uawbInterface.getMethod(NameDecoder.decode("", '\u001e', '\0'));
            Object provisioned;
            try {
                try {
                    provisioned = methodProvisioning.invoke(service);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                return licenseValue;
            }
            licenseValue = (Boolean) provisioned;
            if(baseValue() * (baseValue() + seedE) % divisorC != stateC) {
                limitValue = baseValue();
                stateC = 66;
            }
            return licenseValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
