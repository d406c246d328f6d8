/*
 * Fetches an advertising identifier string from a bound service. The caller first binds, which
 * starts the connection and records the context. It then calls getAdvertisingId, which waits on a
 * one-count latch shared with the nested connection. When onServiceConnected stores the binder and
 * counts the latch down, the waiting call reads the id with a single binder transaction and then
 * unbinds.
 */
package advertising;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.MathStringUtils;

public class AdvertisingIdFetcher implements InfoGatherer.GoogleInfoGathererInterface {
    public static int pollIntervalA;
    public static int pollIntervalB;
    private static String logTag;

    static {
        StringDecoder.flowSeedA = 2709;
        pollIntervalA = 6472;
        LogHelper.flowSeedA = 7497;
        StringDecoder.flowSeedB = 7670;
        pollIntervalB = 7587;
        LogHelper.flowSeedB = 5011;
        logTag = LogHelper.tagFor(AdvertisingIdFetcher.class);
    }

    public static String getLogTag() {
        return logTag;
    }

    public static class AdvertisingServiceConnection implements ServiceConnection {
        static String errorTag;
        static String descriptor;
        private final CountDownLatch connectedLatch;
        /**
         * Volatile because the callback writes it and the thread blocked in getAdvertisingId reads
         * it.
         */
        private volatile IBinder binder;
        public static int stateCounter;
        public static int stateIndex;

        static {
            StringDecoder.flowSeedA = 2709;
            stateCounter = 1172;
            StringDecoder.flowSeedB = 7670;
            stateIndex = 1215;
            initStrings(false);
        }

        public AdvertisingServiceConnection(CountDownLatch connectedLatch) {
            this.binder = null;
            this.connectedLatch = connectedLatch;
        }

        /**
         * Any failure in the transaction is logged and reported, and the method returns null.
         * Parcels are recycled on both paths. readException rethrows an error sent back by the
         * service.
         */
        private static String queryAdvertisingId(final IBinder binder) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            String advertisingId;
            try {
                data.writeInterfaceToken(descriptor);
                // Transaction code 1 returns the id as a string
                binder.transact(1, data, reply, 0);
                reply.readException();
                advertisingId = reply.readString();
            } catch (Exception e) {
                LogHelper.Dev.log(getLogTag(), errorTag, e.toString());
                CrashReporter.getInstance().report(e);
                return null;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return advertisingId;
        }

        /**
         * With retry true, the false path runs first and then both fields are assigned again, so
         * they end up set either way.
         */
        public static void initStrings(boolean retry) {
            if (retry) {
                initStrings(false);
            }
            descriptor = StringDecoder.decode("");
            errorTag = StringDecoder.decode("");
        }

        public String readAdvertisingId() {
            // Copies the field to a local so that a disconnect between the null check and the
            // query cannot hand a null to queryAdvertisingId.
            final IBinder binder = this.binder;
            if (binder != null) {
                return queryAdvertisingId(binder);
            }
            return null;
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {
            // A null binder is ignored and the latch is not released, so the waiting call times
            // out and returns null.
            if (binder != null) {
                this.binder = binder;
                this.connectedLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // The latch stays counted down, so later reads return null at once instead of
            // blocking.
            this.binder = null;
        }
    }

    /**
     * Count of one, shared with the connection, so the first non-null binder releases every
     * waiter.
     */
    private final CountDownLatch connectedLatch = new CountDownLatch(1);
    private final AdvertisingServiceConnection serviceConnection = new AdvertisingServiceConnection(this.connectedLatch);
    private Context boundContext;

    @Override
    public boolean bindToGooglePlayService(final GooglePlayRequest googlePlayRequest) {
        if (googlePlayRequest == null || googlePlayRequest.context == null) {
            LogHelper.log(AdvertisingIdFetcher.logTag, StringDecoder.decode(""));
            return false;
        }
        final Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not already
        // running.
        final boolean bound = googlePlayRequest.context.bindService(intent, this.serviceConnection, 1);
        // Stored even when binding fails, so getAdvertisingId still unbinds.
        this.boundContext = googlePlayRequest.context;
        return bound;
    }

    @Override
    public String getAdvertisingId(final int n) {
        try {
            // n is the timeout in milliseconds. If it elapses before connection, await returns
            // false and the call yields null.
            if (this.connectedLatch.await(n, TimeUnit.MILLISECONDS)) {
                return this.serviceConnection.readAdvertisingId();
            } else {
                LogHelper.Dev.log(logTag, StringDecoder.decode(""));
            }
        }
        catch (InterruptedException e) {
            LogHelper.Dev.log(logTag, StringDecoder.decode(""), e.toString());
            CrashReporter.getInstance().report(e);
        }
        catch (Exception e2) {
            MathStringUtils.logException(e2, logTag, e2);
        }
        finally {
            // Runs on every outcome. Clearing the context prevents a second call from unbinding
            // twice.
            if (this.boundContext != null) {
                this.boundContext.unbindService(this.serviceConnection);
                this.boundContext = null;
            }
        }
        return null;
    }
}
