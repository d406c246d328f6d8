/*
 * Implements many single-method callback interfaces from media, Firebase, Play services, Compose,
 * Material and AndroidX in one class. The callback it serves comes from the interface type through
 * which a caller holds the instance. The integer kind, fixed by a constructor, picks the branch
 * run by isIncluded, apply, createExtractors, handle, onComplete and onFailure. The other methods
 * act the same for every instance. The only field is the read-only kind, so calls share no
 * changing state and need no set order.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.arch.core.util.Function
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ogg.OggExtractor
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.wav.WavExtractor
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.bralalin.mobile.BralalinApplication
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.videoplayer.PlayerActivity
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.utils.firebaseUtils
import core.bralalin.utils.logException
import core.utils.getAppContext
import java.util.concurrent.ExecutorService

class CallbackAdapter2 : Consumer<Any?>, LoudnessCodecController.LoudnessParameterUpdateListener,
    OnFailureListener, MediaCodecSelector, OnCompleteListener<Any?>, Transformer<Any?, Any?>,
    Id3Decoder.FramePredicate, ExtractorsFactory, TabLayoutMediator.TabConfigurationStrategy,
    Deferred.DeferredHandler<Any?>, OnApplyWindowInsetsListener, Function<Any?, Any?>,
    TextInclusionStrategy, TextInputLayout.LengthCounter, TransportScheduleCallback,
    ComponentFactory<Any?>, VisualTransformation {

    /**
     * Chooses the branch in each kind-switched method. It never changes after construction, and a
     * value with no branch of its own falls to that method's else case.
     */
    val kind: Int

    /**
     * Sets kind 15, which no method lists, so every kind-switched method takes its else path. The
     * view is neither read nor kept.
     */
    constructor(view: PreviewView) {
        kind = 15
    }

    /**
     * Stores kind with no range check. Any unlisted value, negative or large, acts as the default
     * in each when.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    private fun handleProvider(provider: Provider<Any?>) {}

    /**
     * Kind 20 includes text whose bounds overlap the area at all. Any other kind includes it only
     * when rect2 contains rect's center.
     */
    override fun isIncluded(rect: Rect, rect2: Rect): Boolean {
        return when (kind) {
            20 -> {
                TextInclusionStrategy.Companion
                // Example: rect (0,0)-(10,10) and rect2 (9,9)-(20,20) share a corner, so kind 20
                // includes the text. For other kinds, the center (5,5) lies outside rect2, so it
                // is left out.
                rect.overlaps(rect2)
            }
            else -> {
                TextInclusionStrategy.Companion
                rect2.contains(rect.center)
            }
        }
    }

    /**
     * The cast throws ClassCastException for a non-executor argument. shutdown lets tasks already
     * submitted finish but refuses new ones.
     */
    override fun accept(service: Any) {
        val executor = service as ExecutorService
        executor.shutdown()
    }

    /**
     * Every kind except 8 returns null. The input must be a List or null, because the cast throws
     * for anything else.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 8 encoded a messaging client event with Firebase Messaging's own proto encoder
            // (ProtoEncoderDoNotUse), which is internal to it.
            8 -> throw ClassCastException("MessagingClientEventExtension's encoder is internal to Firebase Messaging")
            else -> {
                val pair = input as List<*>?
                null
            }
        }
    }

    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> {
        // The three flags go to MediaCodecUtil unchanged, so decoder choice follows the library's
        // own lookup. Its DecoderQueryException passes through, because Kotlin has no checked
        // exceptions.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }

    override fun create(container: ComponentContainer): Any? {
        // Kinds 24, 25 and the rest ran TransportRegistrar's component factories, which are
        // private to firebase-datatransport; only its registrar hands them to Firebase.
        throw ClassCastException("TransportRegistrar's component factories are internal to firebase-datatransport")
    }

    /**
     * Each kind gives exactly one extractor, so a player using this factory reads one container
     * format. Kind 10 gives MP4, 12 Ogg, 16 MPEG program stream and 27 MPEG transport stream. Any
     * other kind gives WAV.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            10 -> {
                arrayOf(Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16))
            }
            12 -> arrayOf(OggExtractor())
            16 -> arrayOf(PsExtractor())
            27 -> {
                val factory = SubtitleParser.Factory.UNSUPPORTED
                // Built with a first-sample timestamp of 0, so adjusted sample times are measured
                // against that zero point.
                val timestampAdjuster = TimestampAdjuster(0L)
                // Flags are 0 and the closed-caption format list is empty, so the payload readers
                // get no caption formats declared up front.
                val defaultTsPayloadReaderFactory = DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                arrayOf(
                    TsExtractor(1, 1, factory, timestampAdjuster, defaultTsPayloadReaderFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES)
                )
            }
            else -> arrayOf(WavExtractor())
        }
    }

    override fun onSchedule(e: Exception?) {}

    /** Compose's colour space transfer function (DoubleFunction, internal to Compose UI graphics). */
    fun f(x: Double): Double {
        // Identity mapping: 0.5 maps to 0.5 and 1.0 to 1.0, so the transfer leaves values linear.
        return x
    }

    override fun evaluate(trackType: Int, adaptiveSupport: Int, componentId1: Int, componentId2: Int, componentId3: Int): Boolean {
        // A frame passes when its three middle ids match one of two fixed triples. For each
        // triple, the last id must also match a set value unless the first argument is 2. Example:
        // (2, 67, 79, 77, 0) passes, but (3, 67, 79, 77, 0) fails.
        val isAvc = adaptiveSupport == 67 && componentId1 == 79 && componentId2 == 77 &&
            (componentId3 == 77 || trackType == 2)
        val isHevc = adaptiveSupport == 77 && componentId1 == 76 && componentId2 == 76 &&
            (componentId3 == 84 || trackType == 2)
        return isAvc || isHevc
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            // Kind 13 returns at once without calling provider.get(), so the deferred dependency
            // is never resolved here.
            13 -> return
            else -> {
                provider.get()!!
                throw ClassCastException()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsets = PlayerActivity.defaultIndex
        // The result is a fresh object holding only the insets read under mask 519, stored again
        // under type 16. Inset types outside these are not passed on, and the view is left
        // untouched.
        val typeAndFlags = insets.getInsets(519)
        val builder = WindowInsetsCompat.Builder()
        builder.setInsets(519, typeAndFlags)
        builder.setInsets(16, typeAndFlags)
        return builder.build()
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> {
                val companion = BralalinApplication.Companion
                if (!task.isSuccessful) {
                    task.exception
                }
            }
            5 -> {
                val companion = BralalinApplication.Companion
                if (!task.isSuccessful) {
                    task.exception
                }
            }
            else -> {
                val companion = BralalinApplication.Companion
                // task.result is read only after isSuccessful, because Task.getResult throws on a
                // failed task. A failed task changes nothing in this branch.
                if (task.isSuccessful) {
                    val token = task.result
                    // A non-String result throws ClassCastException, while a null result is passed
                    // on as null. The token is stored before MessageCenterDatabase.refresh runs.
                    firebaseUtils().setToken(token as String?)
                    MessageCenterDatabase.refresh()
                }
            }
        }
    }

    /** Passes the loudness parameters through unchanged. */
    override fun onLoudnessParameterUpdate(parameters: Bundle): Bundle = parameters

    /** Counts every character of the text, none for no text. */
    override fun countLength(text: Editable?): Int = text?.length ?: 0

    /** Shows the text as it is, offsets unchanged. */
    override fun filter(text: AnnotatedString): TransformedText = TransformedText(text, OffsetMapping.Identity)

    /** The list screen's tabs: all items, then the preferred store's. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets "All" and every other position, including 2 and above, gets "Preferred
        // Store".
        tab.text = if (position == 0) "All" else "Preferred Store"
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            2 -> {
                val tag = MLScanActivity.NO_VALUE
                e.message
            }
            else -> {
                // The exception is logged before the toast, and the toast uses the app context, so
                // no Activity is needed. Toast.makeText must run on a thread with a Looper.
                logException(e)
                val context = getAppContext()
                Toast.makeText(context, "Unable to perform Captcha at this time", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
