package com.elvoza.demo;

import decoding.StringDecoder;

import unnamed.Arithmetic;

public interface IIsolatedService extends android.os.IInterface {
    /**
     * Is Magisk present
     */

    public boolean isMagiskPresent();

    public static abstract class Stub extends android.os.Binder implements com.elvoza.demo.IIsolatedService {
        // Counters driven by the opaque checks in the methods below.
        public static int stepA;
        public static int modulus;
        static final int TRANSACTION_isMagiskPresent = 1;
        public static int stepB;
        public static int expected;
        private static final String DESCRIPTOR;

        static {
            stepB = 3;
            stepA = 1;
            modulus = 2;
            int i = stepB;
            if ((seed1() + i) * stepB % modulus != expected) {
                stepB = seed97();
                expected = seed2()<<4;
            }
            DESCRIPTOR = StringDecoder.decode("", '\u00c3', '\u001c', '\u0001');
            try {
                while (true) {
                    int[] array = new int[-1];
                }
            } catch (Exception e) {
                stepB = 82;
            }
        }

        /**
         * Cast an IBinder object into an com.elvoza.demo.IIsolatedService interface,
         * generating a proxy if needed.
         */
        public static com.elvoza.demo.IIsolatedService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            int i = stepB;
            if ((stepA + i) * i % modulus != seed0()) {
                int i1 = seed97();
                if ((stepA + i1) * i1 % seed2() != 0) {
                    stepB = seed97();
                    stepA = seed97();
                }
                stepB = 74;
                stepA = 80;
            }
            android.os.IInterface iin = obj.queryLocalInterface(StringDecoder.decodeShort("", 'K', '\0'));
            if (((iin != null) && (iin instanceof com.elvoza.demo.IIsolatedService))) {
                return ((com.elvoza.demo.IIsolatedService) iin);
            }
            Proxy proxy = new Proxy();
            proxy.remote = obj;
            return proxy;
        }

        public static com.elvoza.demo.IIsolatedService getDefaultImpl() {
            int i = seed97() + stepA;
            if (seed97() * i % modulus != expected) {
                stepB = seed97();
                expected = seed97();
                int i1 = seed97();
                if ((stepA + i1) * i1 % modulus != 0) {
                    stepB = seed97();
                    expected = 63;
                }
            }
            return Proxy.defaultImpl;
        }

        /**
         * Sets the default implementation.
         */
        public static boolean setDefaultImpl(IIsolatedService impl) {
            if (com.elvoza.demo.IIsolatedService.Stub.Proxy.defaultImpl == null) {
                int currentB = stepB;
                int currentA = stepA;
                int currentModulus = modulus;
                if ((currentB + currentA) * currentB % currentModulus != 0) {
                    stepB = 92;
                    expected = 48;
                }
                if (impl != null) {
                    int currentB1 = stepB;
                    if (Arithmetic.combine(currentB1, currentA, currentB1, currentModulus) != 0) {
                        stepB = 23;
                        expected = 73;
                    }
                    int i = seed97() + stepA;
                    if (seed97() * i % modulus != expected) {
                        stepB = seed97();
                        expected = 75;
                    }
                    com.elvoza.demo.IIsolatedService.Stub.Proxy.defaultImpl = impl;

                    return true;
                }
            }
            return false;
        }

        public Stub() {
            this.attachInterface(this, StringDecoder.decodeShort("", '\u00ef', '\u0002'));
        }

        @Override
        public android.os.IBinder asBinder() {
            int i = stepB;
            if ((stepA + i) * i % modulus != 0) {
                stepB = seed97();
                expected = 90;
            }
            int currentA = stepA;
            int currentModulus = modulus;
            if ((i + currentA) * i % currentModulus != 0) {
                stepB = 20;
                expected = 27;
                if (Arithmetic.combine(20, currentA, 20, currentModulus) != 27) {
                    stepB = 3;
                    expected = 4;
                }
            }
            return this;
        }

        public static int seed0() {
            return 0;
        }

        public static int seed97() {
            return 97;
        }

        public static int seed1() {
            return 1;
        }

        public static int seed2() {
            return 2;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            final String descriptor = StringDecoder.decode("", '\u0017', '\u00fd', '\u0003');
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isMagiskPresent: {
                    data.enforceInterface(descriptor);
                    final boolean result = this.isMagiskPresent();
                    reply.writeNoException();
                    reply.writeInt(((result) ? 1 : 0));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.elvoza.demo.IIsolatedService {
            public static com.elvoza.demo.IIsolatedService defaultImpl;
            public static int stateA = 2;
            public static int stateB = 1;
            public static int stateC = 0;
            public android.os.IBinder remote;

            @Override
            public final android.os.IBinder asBinder() {
                int currentA = stateA;
                if (Arithmetic.combine(currentA, stateB, currentA, 2) != 0) {
                    stateA = 23;
                    stateB = 33;
                    if (Arithmetic.combine(23, 33, 23, 2) != stateC) {
                        stateA = 71;
                        stateC = 79;
                    }
                }
                int currentA1 = stateA;
                if (Arithmetic.combine(currentA1, stateB, currentA1, 2) != 0) {
                    stateA = 71;
                    stateC = 63;
                }
                return remote;
            }

            /**
             * Tests if Magisk is present
             */
            @Override
            public boolean isMagiskPresent() {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isMagiskPresent, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } catch (android.os.RemoteException e) {
                    result = false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

        }

    }

}
