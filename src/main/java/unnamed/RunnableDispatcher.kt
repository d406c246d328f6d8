/*
 * Runs one deferred task when executed, picked by an integer fixed at construction. The stored
 * target and two arguments are cast to the types that task needs. Branch 0 and the fallback
 * forward a media format change to an audio or video renderer listener. The other branches work
 * with camera surface processors, a messaging intent service, a fragment transition helper, or a
 * fragment's scroll position. Every kind not matched by 0 to 6 reaches the video branch, and a
 * wrong target type fails at its first cast.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.fragment.app.FragmentTransitionImpl
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.bralalin.mobile.weeklyads.VerticalWeeklyAdFragment

/**
 * Runnable that performs one of several deferred tasks, chosen by [kind].
 */
class RunnableDispatcher(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : java.lang.Runnable {
    override fun run() {
        when (kind) {
        0 -> {
    val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
    val format = arg1 as Format
    // The reuse evaluation may be null and is passed to the listener as given.
    val decoderReuseEvaluation = arg2 as DecoderReuseEvaluation?
    eventDispatcher.listener.onAudioInputFormatChanged(format, decoderReuseEvaluation)
}
        1 -> {
    target as FragmentTransitionImpl
    val startingAffectedView = arg1 as View?
    val epicenter = arg2 as Rect
    FragmentTransitionImpl.g(
        /* view = */ startingAffectedView,
        /* rect = */ epicenter
    )
}
        2 -> {
    val processor = target as DefaultSurfaceProcessor
    val runnableIsRunning = arg1 as Runnable
    val runnableNotRunning = arg2 as Runnable
    // Exactly one of the two runnables runs, chosen by a boolean read from the processor when this
    // task runs, not when it was built. Branch 3 works the same way for the dual processor.
    if (processor.j) runnableIsRunning.run()
    else runnableNotRunning.run()
}
        3 -> {
    val processor = target as DualSurfaceProcessor
    val runnableIsRunning = arg1 as Runnable
    val runnableNotRunning = arg2 as Runnable
    if (processor.f) runnableIsRunning.run()
    else runnableNotRunning.run()
}
        4 -> {
    val enhancedIntentService = target as EnhancedIntentService
    val intent = arg1 as Intent?
    @Suppress("UNCHECKED_CAST")
    val task = arg2 as TaskCompletionSource<Void?>
    // The finally block completes the task with a null result even when the call throws. Anything
    // waiting on the task is released, and the exception still propagates afterwards.
    try {
        enhancedIntentService.b(intent)
    } finally {
        task.setResult(null)
    }
}
        5 -> {
    val surfaceProcessorNode = target as SurfaceProcessorNode
    val surfaceEdge = arg1 as SurfaceEdge
    @Suppress("UNCHECKED_CAST")
    val entry = arg2 as Map.Entry<Nothing, Nothing>
    surfaceProcessorNode.a(surfaceEdge, entry)
}
        6 -> {
    val fragment = target as VerticalWeeklyAdFragment
    // Either offset may be null, and both are passed on unchanged.
    val top = arg1 as Int?
    val left = arg2 as Int?
    VerticalWeeklyAdFragment.restoreScrollPosition(fragment, top, left)
}
        else -> {
    val eventDispatcher = target as VideoRendererEventListener.EventDispatcher
    val format = arg1 as Format
    val decoderReuseEvaluation = arg2 as DecoderReuseEvaluation?
    eventDispatcher.listener.onVideoInputFormatChanged(format, decoderReuseEvaluation)
}
        }
    }
}
