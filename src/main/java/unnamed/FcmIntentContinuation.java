/*
 * Chains onto the Task that delivered an FCM intent. It retries through a bound messaging service
 * only for one specific result code on newer platforms.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class FcmIntentContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean forceStart;

    public FcmIntentContinuation(Context context, Intent intent, boolean forceStart) {
        this.context = context;
        this.intent = intent;
        this.forceStart = forceStart;
    }

    @Override
    public final Object then(Task task) {
        // On Android O and later, a 402 result falls back to binding the messaging service.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // The new task comes from bindToMessagingService and is continued on an InlineExecutor
            // with a ModeDispatcher. The caller then sees that task instead of the original.
            return FcmBroadcastProcessor.bindToMessagingService(this.context, this.intent, this.forceStart).continueWith(new InlineExecutor(1), new ModeDispatcher(12));
        }
        return task;
    }
}
