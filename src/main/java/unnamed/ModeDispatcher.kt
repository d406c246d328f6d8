/*
 * Gathers many unrelated library callback interfaces into one class, so a single instance built
 * with an integer kind can be handed to any of them. Methods that switch on kind choose an
 * extractor, a component, a version string, a task result or a reflective constructor. The rest
 * ignore kind and return a fixed value, probe the device or do nothing. No state exists beyond
 * kind, so calls need no particular order and may repeat.
 */
package unnamed

import android.content.Context

import androidx.compose.animation.core.Easing
import androidx.compose.runtime.ShouldPauseCallback
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flac.FlacExtractor
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder

import com.bumptech.glide.util.GlideSuppliers
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.events.EventHandler
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment

import java.lang.reflect.Constructor

import kotlin.text.Charsets

// Shared callback implementation; kind selects the behaviour of each interface method.
public class ModeDispatcher(val kind: Int) : ListenerSet.Event<Any>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DrmSessionManager.DrmSessionReference, Easing,
    Transformer<SessionEvent, ByteArray>, ComponentFactory<Any>, Continuation<Any?, Any>,
    LibraryVersionComponent.VersionExtractor<Context>, OnFailureListener, EventHandler<Any>, ExtractorsFactory,
    TabLayoutMediator.TabConfigurationStrategy, GlideSuppliers.GlideSupplier<Any>, Id3Decoder.FramePredicate,
    ShouldPauseCallback {
    /**
     * The owner argument is accepted but not kept; only mode becomes kind.
     */
    constructor(owner: Any?, mode: Int) : this(mode) {}

    /**
     * Kind 23 yields a one-element array with a FLAC extractor; every other kind yields one FLV
     * extractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when(kind) {
            23 -> arrayOf<Extractor>(FlacExtractor())
            else -> arrayOf<Extractor>(FlvExtractor())
        }
    }

    /**
     * Rejects every ID3 frame whatever the version or id bytes.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return false
    }

    /**
     * Identity easing: 0.25 maps to 0.25, so animation progress is linear.
     */
    override fun transform(fraction: Float): Float {
        return fraction
    }

    // True when copying a bitmap into the HARDWARE config fails on API 34.
    override fun get(): Any {
        // On any SDK other than 34 the probe is skipped and false is returned.
        val sdkInt = android.os.Build.VERSION.SDK_INT
        var disabled = false
        if (sdkInt == 34) {
            // A 1x1 ALPHA_8 bitmap is the smallest source for the copy test; the source is
            // recycled before the result is checked because only the copy outcome matters.
            val bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ALPHA_8)
            val hardware = bitmap.copy(android.graphics.Bitmap.Config.HARDWARE, false)
            bitmap.recycle()
            if (hardware == null) {
                disabled = true
            }
            // The safe call recycles the copy only when one was made.
            hardware?.recycle()
        }
        return disabled
    }

    /**
     * Tab titling is left to the fragment, with the position passed unchanged.
     */
    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, index: Int) {
        GiftRegistryItemsFragment.setTabTitle(tab, index)
    }

    override fun invoke(listener: Any) {
        when(kind) {
            0 -> {
                listener as androidx.media3.exoplayer.analytics.AnalyticsListener
            }
            1 -> {
                listener as androidx.media3.exoplayer.analytics.AnalyticsListener
            }
            else -> {
                (listener as Player.Listener).w()
            }
        }
    }

    /**
     * Releasing the DRM session reference takes no action.
     */
    override fun release() {
    }

    /**
     * The composition is never asked to pause.
     */
    override fun shouldPause(): Boolean {
        return false
    }

    /**
     * The task is not read; kind 12 returns 403 and any other kind returns -1.
     */
    override fun then(task: Task<Any?>): Any {
        return when(kind) {
            12 -> 403
            else -> -1
        }
    }

    /**
     * A missing applicationInfo gives an empty string rather than an exception.
     */
    override fun extract(context: android.content.Context): String {
        return when(kind) {
            14 -> {
                val info = context.applicationInfo
                if (info != null) info.targetSdkVersion.toString() else ""
            }
            15 -> {
                val info = context.applicationInfo
                if (info != null) info.minSdkVersion.toString() else ""
            }
            // Features are tested in order, so a device reporting both television and watch is
            // labelled tv; none of the four gives an empty string.
            16 -> {
                when {
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }
            else -> {
                // A null installer name gives an empty string; otherwise the name is passed to
                // FirebaseCommonRegistrar.a.
                val name = context.packageManager.getInstallerPackageName(context.packageName)
                if (name != null) FirebaseCommonRegistrar.a(name) else ""
            }
        }
    }

    override fun apply(input: SessionEvent): ByteArray {
        // The encoder's string output is turned into UTF-8 bytes.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(input)
        return encoded.toByteArray(kotlin.text.Charsets.UTF_8)
    }

    /**
     * Kinds 7, 8 and 9 read ExecutorsRegistrar fields a, c and b and ignore the container, as does
     * kind 10; kinds 19 and 21 and the default pass the container to registrar methods.
     */
    override fun create(container: ComponentContainer): Any {
        return when(kind) {
            7 -> {
                ExecutorsRegistrar.a.get()
            }
            8 -> {
                ExecutorsRegistrar.c.get()
            }
            9 -> {
                ExecutorsRegistrar.b.get()
            }
            10 -> {
                UiExecutor.INSTANCE
            }
            19 -> {
                FirebaseInstallationsRegistrar.a(container)
            }
            21 -> {
                FirebaseSessionsRegistrar.b(container)
            }
            else -> {
                FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    /**
     * Class.forName throws ClassNotFoundException when the named class is not on the classpath,
     * and that exception propagates to the caller.
     */
    override fun getConstructor(): java.lang.reflect.Constructor<out Extractor>? {
        return when(kind) {
            // For kind 2 the comparison is true only when isAvailable returns Boolean true; false
            // or any other result gives null instead of the int-argument constructor.
            2 -> if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
            } else null
            else -> {
                // Any other kind looks up the no-argument MIDI constructor with no availability
                // check.
                Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
            }
        }
    }

    /**
     * Receives the failure and takes no action.
     */
    override fun onFailure(exception: Exception) {
    }

    override fun handle(event: com.google.firebase.events.Event<Any>) {
    }
}
