/*
 * Function1 bound to one TextFieldSelectionManager with three roles, picked by kind. Kind 0 is a
 * disposable-effect body that returns a dispose handle built around the manager. Kind 1 ignores
 * the Offset it gets and calls A() on the manager. Any other kind turns the manager's n()
 * rectangle into a Rect relative to the LayoutCoordinates it receives.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$lambda$33$lambda$32$$inlined$onDispose$1;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSelectionCallbacks implements Function1 {
    public final int kind;
    public final TextFieldSelectionManager selectionManager;

    public TextSelectionCallbacks(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.kind = i;
        this.selectionManager = textFieldSelectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // The scope argument is not used, and the returned object is built only from the
                // selection manager.
                return new CoreTextFieldKt$CoreTextField$lambda$33$lambda$32$$inlined$onDispose$1(this.selectionManager);
            case 1:
                Offset offset = (Offset) obj;
                this.selectionManager.A();
                return Unit.INSTANCE;
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                TextFieldSelectionManager textFieldSelectionManager = this.selectionManager;
                Rect selectionRect = textFieldSelectionManager.n();
                LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                LayoutCoordinates fieldCoordinates = legacyTextFieldState != null ? legacyTextFieldState.c() : null;
                // A missing text field state and missing coordinates both end here:
                // InlineClassHelperKt.d is called with the message, and the
                // KotlinNothingValueException after it keeps this branch from returning.
                if (fieldCoordinates == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                } else if (!fieldCoordinates.l() || !layoutCoordinates.l()) {
                    // When l() is false on either set of coordinates, the result is the constant
                    // Rect.f instead of a mapped rectangle.
                    Rect.e.getClass();
                    return Rect.f;
                } else {
                    // The rectangle's d() point is mapped from the field's coordinates, taken
                    // through LayoutCoordinatesKt.c, into the received coordinates with g, and
                    // RectKt.a pairs the result with the rectangle's c() value.
                    long rectOffset = selectionRect.d();
                    return RectKt.a(layoutCoordinates.g(LayoutCoordinatesKt.c(fieldCoordinates), rectOffset), selectionRect.c());
                }
        }
    }
}
