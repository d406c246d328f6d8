/*
 * Function0 that builds a coroutine context value for a Ktor HttpClientEngineBase, chosen by kind.
 * Kind 0 returns DefaultIoScheduler.b after checking the AndroidClientEngine's d field. Any other
 * kind returns a combined context built from four elements: a job from SupervisorKt.a, an
 * exception handler, the dispatcher held in engine.a, and the coroutine name
 * "ktor-android-context". Nothing is cached, so each invocation builds a new context in the second
 * branch.
 */
package unnamed;

import io.ktor.client.engine.HttpClientEngineBase;
import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.util.CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutineContextProvider implements Function0 {
    public final int kind;
    public final HttpClientEngineBase engine;

    public CoroutineContextProvider(HttpClientEngineBase engine, int kind) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HttpClientEngineBase engine = this.engine;
        switch (kind) {
            case 0: {
                AtomicIntegerFieldUpdater updater = HttpClientEngineBase.c;
                ((AndroidClientEngine)engine).d.getClass();
                DefaultScheduler defaultScheduler = Dispatchers.a;
                return DefaultIoScheduler.b;
            }
            default: {
                AtomicIntegerFieldUpdater updater = HttpClientEngineBase.c;
                CompletableJob job = SupervisorKt.a(null);
                CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.a0;
                // The handler is built with CoroutineExceptionHandler's key, so it occupies the
                // exception-handler slot of the resulting context.
                CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1 handler = new CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1(key);
                // CoroutineContext.plus replaces an earlier element that has the same key, so the
                // name added last wins over any name already present. The dispatcher is read
                // through engine.a.getValue() and cast, which throws if that value is not a
                // CoroutineDispatcher.
                return CoroutineContext.Element.DefaultImpls.plus((JobSupport)job, handler)
                        .plus((CoroutineDispatcher)engine.a.getValue()).plus(new CoroutineName("ktor-android-context"));
            }
        }
    }
}
