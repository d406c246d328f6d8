/*
 * Groups static one-line wrappers over Android View APIs for rounded corners, ContentInfo building
 * and view translation. Callers can reach these platform types through plain static methods. Each
 * method only forwards to the platform call and adds no state or checks.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewApiHelper {
    public static RoundedCorner getRoundedCornerTopRight(WindowInsets windowInsets) {
        // Position 1 is RoundedCorner.POSITION_TOP_RIGHT, and position 0 is POSITION_TOP_LEFT.
        return windowInsets.getRoundedCorner(1);
    }

    public static void doNothing() {
    }

    /**
     * The int is passed as the ContentInfo source argument, and the builder is returned
     * unconfigured for the setters below.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static RoundedCorner getRoundedCornerTopLeft(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        // It reads the value under the same "android:text" key that setTranslationText writes, so
        // the response lines up with that request entry.
        return viewTranslationResponse.getValue("android:text");
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object callback) {
        // Throws ClassCastException when callback is not a ViewTranslationCallback.
        return (ViewTranslationCallback) callback;
    }

    /**
     * The AutofillId and virtual child id identify which view, or virtual child, the request
     * targets.
     */
    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void doNothingAgain() {
    }

    /**
     * This replaces the builder's flags with i, so callers pass every flag they need in one call.
     */
    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // The value is stored under "android:text", the key that getTranslatedText reads back from
        // the response.
        builder.setValue("android:text", translationRequestValue);
    }
}
