/*
 * Launches one specific activity with the Android PROCESS_TEXT intent for the selected part of a
 * text. It cuts the selection out of the text and builds a text/plain intent carrying the
 * read-only flag and the selected string. It then addresses the intent to the activity named by
 * the ResolveInfo and starts it from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextAction implements Function5 {
    @Override
    public final Object invoke(Object context, Object resolveInfo, Object readOnly, Object text, Object selection) {
        Context context1 = (Context) context;
        ResolveInfo info = (ResolveInfo) resolveInfo;
        boolean isReadOnly = (Boolean) readOnly;
        CharSequence text1 = (CharSequence) text;
        TextRange selection1 = (TextRange) selection;

        ProcessTextApi23Impl impl = ProcessTextApi23Impl.a;
        long packedRange = selection1.a;
        // Both bounds are read from the single packed long. subSequence needs them in order and
        // inside the text: bounds 2 and 5 on "abcdefg" give "cde", while reversed or out-of-range
        // bounds throw IndexOutOfBoundsException.
        int start = TextRange.f(packedRange); 
        int end = TextRange.e(packedRange); 
        String text2 = text1.subSequence(start, end).toString();

        ProcessTextApi23Impl.a.getClass();
        Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", isReadOnly);
        
        // setClassName makes the intent explicit, so it reaches only the package and activity
        // named in the ResolveInfo.
        Intent processTextIntent = intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        processTextIntent.putExtra("android.intent.extra.PROCESS_TEXT", text2);

        context1.startActivity(processTextIntent);
        return Unit.INSTANCE;
    }
}
