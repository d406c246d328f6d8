/*
 * Records gyroscope and rotation-vector readings over a fixed window and packages them with a
 * token and context data. create builds the one instance, whose constructor looks up the
 * SensorManager and prepares one SensorRecorder per sensor type. startDataCollection registers
 * those recorders on a dedicated handler thread and schedules initialize to run one second later
 * on a single-thread scheduler. initialize unregisters the recorders, stops the thread and stores
 * a CollectionResult, which getResult hands out as a completed future; before that it returns the
 * pending scheduled future, which only exists once startDataCollection has run.
 */
package app.tango.protection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewConfiguration;

import com.welrorel.protection.functional.internalFailureToken;
import com.welrorel.protection.functional.removeErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Records sensor data in the background and exposes the collected result.
 */
public final class SensorDataCollector implements DataCollector {

    private static int lastCounter;
    private static int counter = 1;
    private final SensorManager sensorManager;
    /**
     * Recorders in creation order; collectTokens keeps this order in the readings list.
     */
    private final List<SensorRecorder> tokens = new ArrayList<>();
    private ContextCollector handlerHolder;
    private TokenFactory tokenFactory;
    /**
     * One thread, so the scheduled initialize task runs off the caller's thread.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Starts as the no-argument Protection() value and is replaced by Protection(future) in
     * startDataCollection.
     */
    private internalFailureToken<Future<CollectionResult>> pendingFuture = internalFailureToken.Protection();
    /**
     * Filled by initialize on the scheduler thread; getResult checks it before falling back to the
     * pending future.
     */
    private internalFailureToken<CollectionResult> resultToken = internalFailureToken.Protection();
    /**
     * Static, so the existing-instance check in create spans the whole process; it is set once
     * create succeeds.
     */
    private static internalFailureToken<SensorDataCollector> instanceToken = internalFailureToken.Protection();

    private SensorDataCollector(final Context context) {
        int i = 53731 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] textRef = new Object[1];
        decryptString("", i, textRef);
        // The service name comes from decryptString, and the result is cast to SensorManager, so
        // the decoded name has to name that service for the cast to succeed.
        sensorManager = (SensorManager) context.getSystemService(((String) textRef[0]).intern());
        // Exactly two recorders are created, so every result holds readings for these two sensor
        // types, gyroscope first.
        addToken(Sensor.TYPE_GYROSCOPE);
        addToken(Sensor.TYPE_ROTATION_VECTOR);
        tokenFactory = new TokenFactory();
        handlerHolder = new ContextCollector(context);
    }

    /**
     * Creates the single instance; fails if one already exists.
     *
     * @param context Context used to access system services.
     * @return The new instance, or an IllegalStateException.
     */
    public static removeErrorHandler<SensorDataCollector, IllegalStateException> create(Context
            context) {
        int i = counter + 41;
        lastCounter = i % 128;
        int i2 = i % 2;
        // When an instance already exists, the failure is returned as a value wrapping an
        // IllegalStateException instead of being thrown.
        if (instanceToken.$$b()) {
            float minVolume = AudioTrack.getMinVolume();
            int i3 = 15859 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            String s = "";
            Object[] textRef = new Object[1];
            decryptString(s, i3, textRef);
            String intern = ((String) textRef[0]).intern();
            removeErrorHandler
                    emptyContext = removeErrorHandler.$$a(new IllegalStateException(intern));
            int i5 = lastCounter + 55;
            counter = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return emptyContext;
        }
        // Otherwise the instance is built and recorded in instanceToken before it is returned, so
        // any later create call takes the failure branch.
        SensorDataCollector instance = new SensorDataCollector(context);
        instanceToken =
                internalFailureToken.Protection(instance);
        removeErrorHandler<SensorDataCollector, IllegalStateException> result =
                removeErrorHandler.ErrorHandler(instance);
        return result;
    }

    @Override
    public void startDataCollection() {
        int i = (android.os.Process.myTid() >> 22) + 26849;
        Object[] textRef = new Object[1];
        decryptString("", i, textRef);
        // Sensor callbacks go to this dedicated thread rather than the caller's; it is started
        // before getLooper because HandlerThread only supplies a looper once running.
        HandlerThread thread = new HandlerThread(((String) textRef[0]).intern());
        thread.start();
        Handler guardian = new Handler(thread.getLooper());

        // Every recorder is registered with the same handler, so all callbacks arrive on that one
        // thread.
        for (SensorRecorder token : tokens) {
            int i2 = lastCounter + 35;
            counter = i2 % 128;
            if (i2 % 2 == 0) {
                token.register(sensorManager, guardian);
                throw null;
            }
            token.register(sensorManager, guardian);
        }
        // The task runs once, 1000 ms after this call, which sets the length of the recording
        // window.
        Callable<CollectionResult> task = () -> initialize(thread);
        pendingFuture = internalFailureToken.Protection(scheduler.schedule(task, 1000L, TimeUnit.MILLISECONDS));
        int i3 = counter + 79;
        lastCounter = i3 % 128;
    }

    private void addToken(int sensorType) {
        SensorRecorder protectionToken = new SensorRecorder(sensorType);
        tokens.add(protectionToken);
        int i = lastCounter + 67;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public internalFailureToken<Future<CollectionResult>> getResult() {
        int i = counter + 107;
        lastCounter = i % 128;
        int i1 = i % 2;

        // Until initialize stores a result, callers get the scheduled future; afterwards the
        // stored result is mapped into an already completed future, so the return type is the same
        // either way.
        if (!resultToken.$$b()) {
            return pendingFuture;
        }

        int i2 = lastCounter + 69;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            resultToken.$$b(result -> CompletableFuture.completedFuture(result));
            throw null;
        }
        return resultToken.$$b(result -> CompletableFuture.completedFuture(result));
    }

    private CollectionResult initialize(HandlerThread thread) throws Exception {
        // Unregistering the recorders and quitting the thread come first, which ends the recording
        // window before readings are built.
        interruptTokens(thread);
        List<SensorReading> results = collectTokens();
        CollectionResult protectionOutcome = new CollectionResult(results,
                tokenFactory.createToken(), handlerHolder.collect());
        // Stored before returning so later getResult calls take the completed-result branch
        // instead of the scheduled future.
        resultToken = internalFailureToken.Protection(protectionOutcome);
        int i = counter + 73;
        lastCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return protectionOutcome;
    }

    private void interruptTokens(HandlerThread thread) {
        int i = lastCounter + 101;
        counter = i % 128;
        for (SensorRecorder token : tokens) {
            token.unregister(sensorManager);
            int i2 = lastCounter + 3;
            counter = i2 % 128;
        }
        // Stops the thread's looper so the handler thread ends.
        thread.quit();
    }

    private List<SensorReading> collectTokens() {
        int i = counter + 7;
        lastCounter = i % 128;
        List<SensorReading> result;
        if (i % 2 != 0) {
            // Each recorder becomes one SensorReading, in the order of tokens.
            result =
                    tokens
                            .stream()
                            .map((SensorRecorder t) -> t.toReading())
                            .collect(Collectors.toList());
            int i1 = 74 / 0;
        } else {
            result =
                    tokens
                            .stream()
                            .map((SensorRecorder t) -> t.toReading())
                            .collect(Collectors.toList());
        }
        int i2 = lastCounter + 57;
        counter = i2 % 128;
        return result;
    }



    /**
     * Key for decoding strings.
     */
    public static long xorKey;

    static {
        // Runs in the static initializer, before create or the constructor can call decryptString,
        // so decoding always sees the assigned key.
        initKey();
        int i = lastCounter + 103;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes an encoded string with the given key and stores it in out[0].
     */
    private static void decryptString(String encoded, int key, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // DecoderState.key and index are shared statics, so the lock stops concurrent decodes from
        // overwriting each other's key and position.
        synchronized (DecoderState.lock) {
            DecoderState.key = key;
            char[] result = new char[chars.length];
            DecoderState.index = 0;
            while (DecoderState.index < chars.length) {
                int index = DecoderState.index;
                // Each character is XORed with key times its position and with xorKey, then cut to
                // 16 bits by the char cast; XOR is its own inverse, so applying this to the output
                // with the same key returns the input.
                result[index] = (char) (chars[index] ^ DecoderState.key * index ^ xorKey);
                DecoderState.index++;
            }
            decoded = new String(result);
        }
        // The decoded text is passed back through the one-element array rather than as a return
        // value.
        out[0] = decoded;
    }

    public static void initKey() {
        xorKey = 4225424352299255451L;
    }


}
