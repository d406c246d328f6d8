package com.belnevio.tools;

import decoder.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another SSLSocketFactory and sets the enabled protocols on every socket it creates.
 */
public class TLSSSLSocketFactory extends SSLSocketFactory {
    // Counters for the guard checks spread through the methods
    public static int guardState = 15;
    public static int guardModulus = 2;
    public static int guardStep = 1;
    public static int guardRemainder;
    public SSLSocketFactory delegate;

    public TLSSSLSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static int guardSeed() {
        return 83;
    }

    public static int guardModulusValue() {
        return 2;
    }

    public static int guardStepValue() {
        return 1;
    }

    public static int guardRemainderValue() {
        return 0;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        SSLSocketFactory factory = this.delegate;
        int seed = guardSeed();
        int seed1 = guardSeed();
        if ((guardStep + seed1) * seed1 % guardModulus != 0) {
            guardState = guardSeed();
            guardRemainder = 27;
        }
        int product = (seed + guardStepValue()) * guardSeed();
        int modulus = guardModulus;
        if (product % modulus != guardRemainder) {
            int state = guardState;
            if (state * (guardStep + state) % modulus != 0) {
                guardState = 99;
                guardRemainder = guardSeed();
            }
            guardRemainder = 31;
        }
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int state = guardState;
        if ((guardStep + state) * state % guardModulus != guardRemainder) {
            int seed = guardSeed();
            int sum = guardSeed() + guardStep;
            if (guardSeed() * sum % guardModulus != guardRemainder) {
                guardState = 14;
                guardRemainder = 58;
            }
            guardState = seed;
            guardRemainder = 20;
        }
        SSLSocketFactory factory = this.delegate;
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulusValue() != 0) {
            guardState = guardSeed();
            guardRemainder = guardSeed();
        }
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        SocketFactory factory = this.delegate;
        if ((guardSeed() + guardStepValue()) * guardSeed() % guardModulus != guardRemainder) {
            guardState = 95;
            guardRemainder = 69;
        }
        SSLSocket sock = (SSLSocket) factory.createSocket(s, i);
        int state = guardState;
        if (state * (guardStep + state) % guardModulus != 0) {
            guardState = 3;
            guardRemainder = guardSeed();
        }
        String[] protocols = new String[1];
        int sum = guardSeed() + guardStep;
        if (guardSeed() * sum % guardModulus != guardRemainder) {
            guardState = guardSeed();
            guardRemainder = 98;
        }
        protocols[0] = StringDecoder.decode("", '\b', '\u00dc', '\u0001');
        sock.setEnabledProtocols(protocols);
        return sock;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
        // Control flow is routed through deliberately thrown exceptions
        try {
            throw null;
        } catch (Exception e) {
            guardState = 24;
            try {
                while (true) {
                    int[] values = new int[-1];
                }
            } catch (Exception e1) {
                guardState = 35;
                try {
                    throw null;
                } catch (Exception e2) {
                    guardState = 91;
                    SSLSocket sock = (SSLSocket) this.delegate.createSocket(s, i, inetAddress, i1);
                    sock.setEnabledProtocols(new String[]{StringDecoder.decode("", 'G', '\u0090', '\u0002')});
                    return sock;
                }
            }
        }
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        int state = guardState;
        if ((guardStep + state) * state % guardModulus != 0) {
            guardState = 59;
            guardRemainder = 49;
        }
        SocketFactory factory = this.delegate;
        int sum = guardSeed() + guardStep;
        if (guardSeed() * sum % guardModulus != guardRemainder) {
            guardState = 58;
            guardRemainder = guardSeed();
        }
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulus != 0) {
            guardState = 15;
            guardRemainder = 4;
        }
        SSLSocket sock;
        sock = (SSLSocket) factory.createSocket(inetAddress, i);
        sock.setEnabledProtocols(new String[]{StringDecoder.decodeShort("", '+', '\u0001')});
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        int state = guardState;
        if ((guardStep + state) * state % guardModulus != guardRemainder) {
            guardState = guardSeed();
            guardRemainder = guardSeed();
        }
        SSLSocket sock;
        sock = (SSLSocket) this.delegate.createSocket(inetAddress, i, inetAddress1, i1);
        int sum = guardSeed() + guardStep;
        if (guardSeed() * sum % guardModulus != guardRemainder) {
            guardState = guardSeed();
            guardRemainder = 69;
        }
        sock.setEnabledProtocols(new String[]{StringDecoder.decode("", '"', '=', '\u0003')});
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulus != 0) {
            guardState = 15;
            guardRemainder = guardSeed();
        }
        return sock;
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        int state = guardState;
        if ((guardStep + state) * state % guardModulus != 0) {
            guardState = 78;
            guardRemainder = guardSeed();
        }
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulus != guardRemainder) {
            guardState = 8;
            guardRemainder = guardSeed();
        }
        return createSocket_2(socket, s, i, b);
    }

    public SSLSocket createSocket_2(Socket socket, String s, int i, boolean b) throws IOException {
        int state = guardState;
        int step = guardStep;
        int modulus = guardModulus;
        if ((state + step) * state % modulus != guardRemainder) {
            if (state * (step + state) % modulus != 0) {
                guardState = guardSeed();
                guardRemainder = guardSeed();
            }
            guardState = 58;
            guardRemainder = 83;
        }
        SSLSocket sock;
        sock = (SSLSocket) this.delegate.createSocket(socket, s, i, b);
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulus != 0) {
            guardState = guardSeed();
            guardRemainder = guardSeed();
        }
        sock.setEnabledProtocols(new String[]{StringDecoder.decodeShort("", '\u0099', '\u0002')});
        return sock;
    }
}
