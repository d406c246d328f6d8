/*
 * Builds a PlatformSelectionBehaviorsImpl from four untyped arguments. They are cast in order to a
 * coroutine context, an Android Context, a SelectedTextType and a LocaleList. A wrong type in any
 * position throws ClassCastException before the constructor runs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class PlatformSelectionBehaviorsFactory implements Function4 {

    @Override
    public final Object invoke(Object contextObj, Object androidContextObj, Object typeObj, Object localeObj) {
        CoroutineContext workerContext = (CoroutineContext) contextObj;
        Context context = (Context) androidContextObj;
        SelectedTextType selectedTextType = (SelectedTextType) typeObj;
        LocaleList localeList = (LocaleList) localeObj;
        // Reading this static field makes the JVM initialize PlatformSelectionBehaviors_androidKt
        // before the object is built. The value read does not feed into the result.
        StaticProvidableCompositionLocal staticProvidableCompositionLocal = PlatformSelectionBehaviors_androidKt.a;
        return new PlatformSelectionBehaviorsImpl(workerContext, context, selectedTextType, localeList);
    }

}
