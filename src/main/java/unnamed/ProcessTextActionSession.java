/*
 * Runs one text-processing menu item. Given the context-menu session, it passes the stored
 * context, resolved activity, read-only flag, text and selection to ProcessTextApi23Impl.c, then
 * closes the session.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextActionSession implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final String text;
    /**
     * Selection start and end packed into one long, wrapped as a TextRange before use.
     */
    public final long selection;

    public ProcessTextActionSession(Context context, ResolveInfo resolveInfo, boolean readOnly, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = str;
        this.selection = j;
    }

    @Override
    public final Object invoke(Object obj) {
        TextContextMenuSession session = (TextContextMenuSession) obj;
        ProcessTextApi23Impl.a.getClass();
        ProcessTextApi23Impl.c.invoke(this.context, this.resolveInfo, Boolean.valueOf(this.readOnly), this.text, new TextRange(this.selection));
        // The session is closed only after the call returns; if the call throws, close is skipped.
        session.close();
        return Unit.INSTANCE;
    }
}
