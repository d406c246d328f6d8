/*
 * Adapts a platform back-invoked callback to one of three targets held as a plain Object. Mode 0
 * treats the target as a MaterialBackHandler, mode 1 as a Function0 and any other mode as a
 * Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

/**
 * Back-invoked callback that forwards to a MaterialBackHandler, a Function0 or a Runnable,
 * chosen by mode.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
  public final Object target;
  public final int mode;

  public BackInvokedCallbackAdapter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @SuppressWarnings({"unused", "RedundantSuppression"})
  @Override
  public void onBackInvoked() {
    // Each branch casts target, which throws ClassCastException when the target's type does not
    // match mode, so callers must pair them correctly.
    switch (mode) {
      case 0:
        ((MaterialBackHandler) target).handleBackInvoked();
        break;
      case 1:
        Function0 function = (Function0) target;
        OnBackPressedDispatcher.Api33Impl api33Impl = OnBackPressedDispatcher.Api33Impl.a;
        function.invoke();
        break;
      default:
        ((Runnable) target).run();
        break;
    }
  }
}
