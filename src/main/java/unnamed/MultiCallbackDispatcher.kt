package unnamed

import android.media.Image
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.FlacStreamMetadata
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.preferencecenter.PreferenceLandingFragment
import com.bralalin.mobile.wallet.features.CreditCenterFragment
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Shared callback implementation; the behaviour of each callback is selected by [kind].
 */
class MultiCallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AccessibilityViewCommand,
    CallbackToFutureAdapter.Resolver<Any?>,
    Deferred.DeferredHandler<Any?>,
    ComponentFactory<Any?>,
    Continuation<Any?, Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    ListenerSet.Event<Any>,
    ReorderingSeiMessageQueue.SeiConsumer,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    FragmentResultListener {
    /**
     * Keeps only mediaLoadData and fixes kind at 10, so invoke copies its value onto a
     * MediaMetricsListener. The other arguments are ignored.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(mediaLoadData, 10)

    /**
     * eventTime is not kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime, target: Any, kind: Int) : this(target, kind)

    /**
     * This callback does not look at kind. It expanded or collapsed the drag handle's sheet, which
     * only BottomSheetDragHandleView's private members do.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        throw ClassCastException("The drag handle's sheet toggle is internal to Material")

    /**
     * Only kinds 7 and 25 have their own case; every other kind is sent to
     * PreferenceLandingFragment.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        when (kind) {
            // The credit center's menu: the item goes to the listener the screen set on its menu.
            7 -> (target as CreditCenterFragment).binding?.navigationView?.menu?.performIdentifierAction(item.itemId, 0) == true
            25 -> (target as MyListLandingFragment).onNavigationItemSelected(item)
            else -> (target as PreferenceLandingFragment).onMenuItemSelected(item)
        }

    /**
     * Built the FirebaseCrashlytics instance from the registrar's executors and Crashlytics' core,
     * settings and id classes, which are internal to Firebase Crashlytics.
     */
    override fun create(container: ComponentContainer): Any? =
        throw ClassCastException("CrashlyticsRegistrar's component is internal to Firebase Crashlytics")

    override fun consume(
        presentationTimeUs: Long,
        seiBuffer: ParsableByteArray,
    ) {
        // Handed the SEI buffer to the fragmented MP4 extractor's CEA-608 outputs, its private field.
        throw ClassCastException("FragmentedMp4Extractor's caption outputs are internal to media3")
    }

    /** The FLAC seeker's converter; BinarySearchSeeker.SeekTimestampConverter is protected in media3. */
    fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Multiplies before dividing so that precision is kept, then clamps to 0..totalSamples-1.
        // For example, timeUs 2,000,000 at 44,100 Hz gives 88,200, which is then lowered to
        // totalSamples-1 if larger.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1_000_000L, 0L, metadata.totalSamples - 1L)
    }

    /** Passed a CameraX image to an analyzer; CameraX's image proxies are internal to CameraX. */
    fun f(proxy: Any?): Unit = throw ClassCastException("SettableImageProxy is internal to CameraX")

    /**
     * The work runs on control.c. The returned string is only the tag that CallbackToFutureAdapter
     * attaches to the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        // Ran the session config update on the camera2 control's executor.
        throw ClassCastException("Camera2CameraControlImpl is internal to CameraX camera2")

    /** Read the camera's flash availability through camera2's characteristics provider. */
    fun get(): Any? = throw ClassCastException("CameraCharacteristicsCompat is internal to CameraX camera2")

    /** Counted an image of a metadata image reader and passed it on. */
    fun onImageAvailable(reader: Any?): Unit = throw ClassCastException("MetadataImageReader is internal to CameraX")

    override fun handle(provider: Provider<Any?>) {
        // Set the native component on the deferred proxy's private reference.
        throw ClassCastException("CrashlyticsNativeComponentDeferredProxy is internal to Firebase Crashlytics")
    }

    /**
     * Kinds 8 to 10 expect a MediaMetricsListener. Kinds 12, 13 and every other kind, 11 included,
     * expect a Player.Listener, and anything not 12 or 13 is treated as a video size change.
     */
    override fun invoke(o: Any) {
        when (kind) {
            // Kinds 8 to 10 set MediaMetricsListener's pending error, dropped and skipped frame
            // totals and the loaded data's type, which are its private fields.
            8 -> throw ClassCastException("MediaMetricsListener's pending error is internal to media3")
            9 -> throw ClassCastException("MediaMetricsListener's frame counts are internal to media3")
            10 -> throw ClassCastException("MediaMetricsListener's loaded data is internal to media3")
            12 -> (o as Player.Listener).onCues(target as CueGroup)
            13 -> (o as Player.Listener).onMetadata(target as Metadata)
            else -> (o as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }

    override fun onRefresh() {
        // Only kind 24 goes to MyListFragment; every other kind refreshes
        // NewMessageCenterFragment.
        when (kind) {
            24 -> (target as MyListFragment).viewModel.mMyList.load()
            else -> NewMessageCenterFragment.onRefresh(target as NewMessageCenterFragment)
        }
    }

    override fun onFragmentResult(
        s: String,
        bundle: Bundle,
    ) {
        (target as PaymentFragment).onBillingAddressResult(bundle)
    }

    /**
     * Runs whether the task succeeded or failed. The underlying Image, which may be null, is
     * closed before the proxy.
     */
    override fun onComplete(task: Task<Any?>) {
        val proxy = target as ImageProxy
        @OptIn(ExperimentalGetImage::class)
        val image: Image? = proxy.image
        image?.close()
        proxy.close()
    }

    /**
     * Kinds 19 and 22 have their own callback types; every other kind casts target to
     * SuccessCallback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            19 -> (target as (Any?) -> Any?).invoke(result)
            22 -> (target as (Any?) -> Any?).invoke(result)
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Kind 5 continues with the Task the Callable returns. Any other kind runs the Runnable and
     * completes straight away with a null result.
     */
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            // The Callable must return a Task, or this cast throws.
            5 -> (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                Tasks.forResult<Any?>(null)
            }
        }
}
