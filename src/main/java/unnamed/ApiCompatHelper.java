/*
 * Static one-line wrappers that each forward to one Android platform call. They cover media
 * metrics track events and session ids, clearing render effects, scroll capture targets, text
 * selection requests, surface transactions and a future timeout. The class holds no state and is
 * abstract, so it is used only through its static methods.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ViewLayer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public abstract class ApiCompatHelper {

  /**
   * Compares with equals against the platform's LOG_SESSION_ID_NONE constant, so true means the id
   * is that "none" value. A null argument throws NullPointerException.
   */
  public static boolean isLogSessionIdNone(android.media.metrics.LogSessionId sessionId) {
    return sessionId.equals(android.media.metrics.LogSessionId.LOG_SESSION_ID_NONE);
  }

  public static void setTrackLanguageRegion(android.media.metrics.TrackChangeEvent.Builder builder, String languageRegion) {
    builder.setLanguageRegion(languageRegion);
  }

  public static void setTrackLanguage(android.media.metrics.TrackChangeEvent.Builder builder, String language) {
    builder.setLanguage(language);
  }

  public static void setTrackAudioSampleRate(android.media.metrics.TrackChangeEvent.Builder builder, int sampleRateHz) {
    builder.setAudioSampleRate(sampleRateHz);
  }

  /**
   * Passing null removes any render effect set earlier on the node. The next two methods do the
   * same for a View and a Compose ViewLayer.
   */
  public static void clearRenderEffect(RenderNode renderNode) {
    renderNode.setRenderEffect(null);
  }

  public static void clearViewRenderEffect(View view) {
    view.setRenderEffect(null);
  }

  public static void clearLayerRenderEffect(ViewLayer viewLayer) {
    viewLayer.setRenderEffect(null);
  }

  public static ScrollCaptureTarget createScrollCaptureTarget(AndroidComposeView composeView, Rect rect, Point point, ScrollCaptureCallback callback) {
    return new ScrollCaptureTarget(composeView, rect, point, callback);
  }

  public static void enableTextClassification(android.view.textclassifier.TextSelection.Request.Builder builder) {
    builder.setIncludeTextClassification(true);
  }

  /**
   * This is an unchecked cast. A non-OutcomeReceiver argument throws ClassCastException, and null
   * passes through as null.
   */
  public static OutcomeReceiver asOutcomeReceiver(Object o) {
    return (OutcomeReceiver) o;
  }

  public static void applyTransactionOnDraw(AttachedSurfaceControl control, android.view.SurfaceControl.Transaction trx) {
    control.applyTransactionOnDraw(trx);
  }

  /**
   * completeOnTimeout completes this same future with null if it is still pending after 15
   * seconds, and returns it. Callers must therefore read a null result as a timeout.
   */
  public static CompletableFuture completeWithTimeout(CompletableFuture completableFuture) {
    return completableFuture.completeOnTimeout(null, 15, TimeUnit.SECONDS);
  }
}
