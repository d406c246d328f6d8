package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.core.ForwardingImageProxy
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.preferencecenter.PreferenceLandingFragment
import com.bralalin.mobile.utils.ResultCallback
import com.bralalin.mobile.wallet.features.CreditCenterFragment
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * Shared callback implementation; the behaviour of each callback is selected by [kind].
 */
class MultiCallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AccessibilityViewCommand,
    CallbackToFutureAdapter.Resolver<Any?>,
    CameraCharacteristicsProvider,
    Deferred.DeferredHandler<Any?>,
    ComponentFactory<Any?>,
    Continuation<Any?, Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    ListenerSet.Event<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingSeiMessageQueue.SeiConsumer,
    ImageAnalysis.Analyzer,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    ImageReaderProxy.OnImageAvailableListener,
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
     * This callback does not look at kind.
     */
    override fun a(view: View): Boolean = BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view)

    /**
     * Only kinds 7 and 25 have their own case; every other kind is sent to
     * PreferenceLandingFragment.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        when (kind) {
            7 -> CreditCenterFragment.onNavigationItemSelected(target as CreditCenterFragment, item)
            25 -> MyListLandingFragment.onNavigationItemSelected(target as MyListLandingFragment, item)
            else -> PreferenceLandingFragment.onNavigationItemSelected(target as PreferenceLandingFragment, item)
        }

    /**
     * Builds the FirebaseCrashlytics instance. It returns null when the app's own package info
     * cannot be read.
     */
    override fun create(container: ComponentContainer): Any? {
        val registrar = target as CrashlyticsRegistrar
        System.currentTimeMillis()
        val app = container.a(FirebaseApp::class.java) as FirebaseApp
        val installations = container.a(FirebaseInstallationsApi::class.java) as FirebaseInstallationsApi
        val nativeComponent = container.h(CrashlyticsNativeComponent::class.java)
        val analyticsConnector = container.h(AnalyticsConnector::class.java)
        val remoteConfig = container.h(FirebaseRemoteConfigInterop::class.java)
        val backgroundExecutor = container.f(registrar.a) as ExecutorService
        val blockingExecutor = container.f(registrar.b) as ExecutorService
        val lightweightExecutor = container.f(registrar.c) as ExecutorService
        app.a()
        val context: Context = app.a
        val packageName = context.packageName
        val workers = CrashlyticsWorkers(backgroundExecutor, blockingExecutor)
        val fileStore = FileStore(context)
        val arbiter = DataCollectionArbiter(app)
        val idManager = IdManager(context, packageName, installations, arbiter)
        val nativeProxy = CrashlyticsNativeComponentDeferredProxy(nativeComponent)
        val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
        val subscriber = CrashlyticsAppQualitySessionsSubscriber(arbiter, fileStore)
        FirebaseSessionsDependencies.d(subscriber)
        val remoteConfigProxy = RemoteConfigDeferredProxy(remoteConfig)
        val core =
            CrashlyticsCore(
                app,
                idManager,
                nativeProxy,
                arbiter,
                AnalyticsProxyBridge(analyticsProxy),
                AnalyticsProxyBridge(analyticsProxy),
                fileStore,
                subscriber,
                remoteConfigProxy,
                workers,
            )
        app.a()
        val appId = app.c.b
        // The second resource name is tried only when the first resolves to 0. If both give 0,
        // mappingFileId stays null.
        var mappingFileResource = CommonUtils.d(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (mappingFileResource == 0) {
            mappingFileResource = CommonUtils.d(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId = if (mappingFileResource != 0) context.resources.getString(mappingFileResource) else null
        val buildIds = ArrayList<BuildIdInfo>()
        val libraryResource = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val archResource = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val buildIdResource = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        // Build ids are collected only when all three arrays exist and have the same length.
        // Otherwise the list stays empty and the formatted message is dropped. For example, sizes
        // 3, 3 and 2 give no entries.
        if (libraryResource != 0 && archResource != 0 && buildIdResource != 0) {
            val libraries = context.resources.getStringArray(libraryResource)
            val architectures = context.resources.getStringArray(archResource)
            val buildIdValues = context.resources.getStringArray(buildIdResource)
            if (libraries.size == buildIdValues.size && architectures.size == buildIdValues.size) {
                for (i in buildIdValues.indices) {
                    buildIds.add(BuildIdInfo(libraries[i], architectures[i], buildIdValues[i]))
                }
            } else {
                String.format(
                    "Lengths did not match: %d %d %d",
                    libraries.size,
                    architectures.size,
                    buildIdValues.size,
                )
            }
        } else {
            String.format(
                "Could not find resources: %d %d %d",
                libraryResource,
                archResource,
                buildIdResource,
            )
        }
        for (info in buildIds) {
            val libraryName = info.a
        }
        val provider = DevelopmentPlatformProvider(context)
        val versionCode: String
        val versionName: String
        val appData: AppData
        try {
            val appPackageName = context.packageName
            val installerPackage = idManager.d()
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
            // PackageInfo.longVersionCode exists from API level 28.
            val longVersionCode = packageInfo.longVersionCode.toString()
            val rawVersionName = packageInfo.versionName
            // A missing versionName is reported as "0.0".
            val resolvedVersionName = rawVersionName ?: "0.0"
            versionCode = longVersionCode
            versionName = resolvedVersionName
            appData =
                AppData(
                    appId,
                    mappingFileId,
                    buildIds,
                    installerPackage,
                    appPackageName,
                    versionCode,
                    versionName,
                    provider,
                )
        } catch (e: PackageManager.NameNotFoundException) {
            System.currentTimeMillis()
            // Without the app's own package info no instance is created, and the settings
            // controller is never set up.
            return null
        }
        val settingsController =
            SettingsController.a(
                context,
                appId,
                idManager,
                HttpRequestFactory(),
                versionCode,
                versionName,
                fileStore,
                arbiter,
            )
        // A failure while loading settings is handled on the lightweight executor and does not
        // stop construction.
        settingsController.d(workers).addOnFailureListener(lightweightExecutor, FailureListenerDispatcher(18))
        // The WorkerTask is queued only when core.b returns true for this appData and settings
        // controller.
        if (core.b(appData, settingsController)) {
            core.o.a.a(WorkerTask(core, settingsController, 0))
        }
        val crashlytics = FirebaseCrashlytics(core)
        System.currentTimeMillis()
        return crashlytics
    }

    override fun consume(
        presentationTimeUs: Long,
        seiBuffer: ParsableByteArray,
    ) {
        CeaUtil.a(presentationTimeUs, seiBuffer, (target as FragmentedMp4Extractor).J)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Multiplies before dividing so that precision is kept, then clamps to 0..j-1. For
        // example, timeUs 2,000,000 with e 44,100 gives 88,200, which is then lowered to j-1 if
        // larger.
        return Util.i(timeUs * metadata.e / 1_000_000L, 0L, metadata.j - 1L)
    }

    override fun f(proxy: SettableImageProxy) {
        (target as ImageAnalysisCallback).process(proxy)
    }

    /**
     * The work runs on control.c. The returned string is only the tag that CallbackToFutureAdapter
     * attaches to the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val control = target as Camera2CameraControlImpl
        control.c.execute(ExecutorTask(3, control, completer))
        return "updateSessionConfigAsync"
    }

    override fun get(): Any? = (target as CameraCharacteristicsCompat).a(CameraCharacteristics.FLASH_INFO_AVAILABLE)

    override fun onImageAvailable(reader: ImageReaderProxy) {
        val imageReader = target as MetadataImageReader
        // Only the counter update is done under imageReader.a. The call to j happens after the
        // lock is released.
        synchronized(imageReader.a) {
            imageReader.c++
        }
        imageReader.j(reader)
    }

    override fun handle(provider: Provider<Any?>) {
        (target as CrashlyticsNativeComponentDeferredProxy).b.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Kinds 8 to 10 expect a MediaMetricsListener. Kinds 12, 13 and every other kind, 11 included,
     * expect a Player.Listener, and anything not 12 or 13 is treated as a video size change.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            8 -> {
                (o as MediaMetricsListener).o = target as PlaybackException
            }
            9 -> {
                val counters = target as DecoderCounters
                val listener = o as MediaMetricsListener
                // Counts are added to the listener's running totals rather than replacing them.
                listener.y += counters.g
                listener.z += counters.e
            }
            10 -> {
                val listener = o as MediaMetricsListener
                listener.w = (target as MediaLoadData).a
            }
            12 -> (o as Player.Listener).onCues(target as CueGroup)
            13 -> (o as Player.Listener).onMetadata(target as Metadata)
            else -> (o as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }

    override fun onRefresh() {
        // Only kind 24 goes to MyListFragment; every other kind refreshes
        // NewMessageCenterFragment.
        when (kind) {
            24 -> MyListFragment.onRefresh(target as MyListFragment)
            else -> NewMessageCenterFragment.onRefresh(target as NewMessageCenterFragment)
        }
    }

    override fun k(
        bundle: Bundle,
        s: String,
    ) {
        // The arguments are passed on in the order key string then bundle, the reverse of how they
        // arrive.
        PaymentFragment.onBillingAddressResult(target as PaymentFragment, s, bundle)
    }

    /**
     * Runs whether the task succeeded or failed. The underlying Image, which may be null, is
     * closed before the proxy.
     */
    override fun onComplete(task: Task<Any?>) {
        val proxy: ForwardingImageProxy = target as SettableImageProxy
        val image: Image? = proxy.b.image
        image?.close()
        proxy.close()
    }

    /**
     * Kinds 19 and 22 have their own callback types; every other kind casts target to
     * SuccessCallback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            19 -> (target as ScanResultCallback).invoke(result)
            22 -> (target as ResultCallback).invoke(result)
            else -> (target as SuccessCallback).invoke(result)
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
