package com.belnevio.uba;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import decoder.StringDecoder;

public class UbaLifecycleMonitor_LifecycleAdapter implements GeneratedAdapter {
    public static int divisor = 2;
    public static int remainder;
    public static int increment = 1;
    public static int seed = 87;
    public final UbaLifecycleMonitor mReceiver;

    public UbaLifecycleMonitor_LifecycleAdapter(UbaLifecycleMonitor receiver) {
        this.mReceiver = receiver;
    }

    public static int zero() {
        return 0;
    }

    public static int nextSeed() {
        return 21;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.a(StringDecoder.decode("", '\u00a2', '\u00f0', '\0'))) {
                    this.mReceiver.onStart();
                }
            } else if (event == Lifecycle.Event.ON_STOP
                    && (!hasLogger || logger.a(StringDecoder.decodeShort("", '\u00d8', '\u0003')))) {
                UbaLifecycleMonitor receiver = this.mReceiver;
                // Counter arithmetic with no effect on the call below.
                int product = (increment + seed) * seed;
                if (product % divisor != 0) {
                    seed = nextSeed();
                    remainder = nextSeed();
                }
                if (product % divisor != remainder) {
                    seed = nextSeed();
                    remainder = 66;
                    int sum = nextSeed() + increment;
                    if (nextSeed() * sum % divisor != zero()) {
                        seed = nextSeed();
                        remainder = 96;
                    }
                }
                receiver.onStop();
            }
        }

    }
}
