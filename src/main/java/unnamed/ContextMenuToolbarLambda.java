/*
 * Provides three Function1 behaviours for AndroidTextContextMenuToolbarProvider, picked by mode.
 * Mode 0 runs a Function0 on the thread of the provider's view. Mode 1 calls invalidate on the
 * provider's h action mode when one exists. The remaining mode stores a value in a
 * SnapshotStateObserver when a DisposableEffect starts and returns the object Compose keeps for
 * dispose.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function1 bodies for AndroidTextContextMenuToolbarProvider, chosen by the {@code mode}
 * discriminator.
 */
public final class ContextMenuToolbarLambda implements Function1 {
    public final int mode;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ContextMenuToolbarLambda(AndroidTextContextMenuToolbarProvider provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public Object invoke(Object input) {
        switch (mode) {
            case 0: {
                Function0 runnable = (Function0) input;
                View view = provider.a;
                // getHandler is null for a detached view. On a thread with no Looper, both sides
                // of the check are then null and the function runs directly; on a thread with a
                // Looper it goes to the post branch.
                Handler handler = view.getHandler();
                // Run directly when already on the view's thread, otherwise post to it
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    runnable.invoke();
                } else {
                    Handler viewHandler = view.getHandler();
                    // With no handler the function is dropped without running.
                    if (viewHandler != null) {
                        viewHandler.post(new ActionRunnable(3, runnable));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ActionMode actionMode = provider.h;
                if (actionMode != null) {
                    // Invalidating an ActionMode makes the platform refresh its menu content.
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) input;
                AndroidTextContextMenuToolbarProvider provider = this.provider;
                SnapshotStateObserver snapshotStateObserver = provider.e;
                SwitchFunction2 switchFunction2 = snapshotStateObserver.d;
                // The result of Snapshot.Companion.d, given the observer's d field, is stored in
                // h.
                snapshotStateObserver.h = Snapshot.Companion.d(switchFunction2);
                // The returned object is the DisposableEffect result, which Compose calls when the
                // effect leaves composition; it is built with the provider.
                return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1(provider);
            }
        }
    }
}
