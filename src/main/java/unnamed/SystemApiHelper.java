/*
 * Groups static wrappers that call newer Android APIs with fixed arguments. They cover
 * package-manager flag objects, boring-layout measurement and creation with fallback line spacing
 * on, an editor-bounds builder, and registering a back callback at overlay priority. Each method
 * makes a single platform call.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Thin wrappers around newer platform APIs, including an Android 13+ back callback
 * registration helper.
 */
public abstract class SystemApiHelper {

  public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
    // A flags value of 0 asks for no optional package information.
    return PackageManager.PackageInfoFlags.of(/* value= */ 0L);
  }

  public static PackageManager.ResolveInfoFlags defaultOnlyResolveInfoFlags() {
    // MATCH_DEFAULT_ONLY limits resolution to activities that declare the DEFAULT category.
    return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
  }

  @SuppressWarnings("unused")
  public static BoringLayout.Metrics measureBoring(
      CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
    // Returns null when the text is not boring and needs a full layout; with null metrics passed
    // in, the platform creates a new Metrics object.
    return BoringLayout.isBoring(
        text,
        paint,
        textDir,
        /* useFallbackLineSpacing= */ true,
        /* metrics= */ null);
  }

  @SuppressWarnings("unused")
  public static BoringLayout createBoringLayout(
      CharSequence text,
      TextPaint paint,
      int width,
      Layout.Alignment align,
      BoringLayout.Metrics metrics,
      boolean includepad,
      TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth) {
    // A spacing multiplier of 1 and an extra of 0 keep the font's own line height.
    return new BoringLayout(
        text,
        paint,
        width,
        align,
        /* spacingmult= */ 1f,
        /* spacingadd= */ 0f,
        metrics,
        includepad,
        ellipsize,
        ellipsizedWidth,
        /* useFallbackLineSpacing= */ true);
  }

  public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
    return new EditorBoundsInfo.Builder();
  }

  @SuppressWarnings("unused")
  public static void registerBackCallback(
      OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.c callback) {
    // PRIORITY_OVERLAY places this callback ahead of default-priority callbacks on the same
    // dispatcher.
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }

  @SuppressWarnings("unused")
  public static OnBackInvokedCallback asBackCallback(Object callback) {
    // Unchecked cast that throws ClassCastException when callback is not an OnBackInvokedCallback.
    return (OnBackInvokedCallback) callback;
  }
}
