/*
 * Implements several unrelated single-method library interfaces in one class: a media extractor
 * factory, a camera preview surface provider, a color-space transfer function, a component
 * registrar processor, a crash report transformer and two media listener callbacks, plus an image
 * decoding method. Only d, f and invoke read the type, each switching over its own range (0 to 2,
 * 6 to 10, 14 to 26) with a default for any other value. The remaining methods act the same for
 * every type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.media3.common.FlagSet;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class CompositeHandler implements androidx.media3.extractor.ExtractorsFactory, androidx.camera.core.Preview.SurfaceProvider, androidx.compose.ui.graphics.colorspace.DoubleFunction, com.google.firebase.components.ComponentRegistrarProcessor, com.google.android.datatransport.Transformer, androidx.media3.common.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.IterationFinishedEvent {
    public final int type;

    public CompositeHandler(int tier) {
        this.type = tier;
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        CrashlyticsReport report = (CrashlyticsReport) obj;
        DataTransportCrashlyticsReportSender.b.getClass();
        // Whatever string the transform yields for the report is encoded as UTF-8, and that byte
        // array is returned as the transformed value.
        return com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.a.b(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void b(SurfaceRequest surfaceRequest) {
        // The texture is created with texture name 0 and detached at once, so it leaves this
        // method bound to no GL context and can be attached later with attachToGLContext.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size resolution = surfaceRequest.b;
        // Buffers take the width and height of the Size read from the request, so frames written
        // to the surface match that size.
        surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The surface goes to the request together with a SurfaceReleaser holding both the surface
        // and the texture; this method keeps no reference to either afterwards.
        surfaceRequest.a(surface, CameraXExecutors.a(), new SurfaceReleaser(1, surface, surfaceTexture));
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void c(Object obj, FlagSet flagSet) {
        AnalyticsListener list = (AnalyticsListener) obj;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] d() {
        // Each call returns a new one-element array with a fresh extractor: 0 gives AC-3, 1 gives
        // AC-4, 2 gives ADTS and any other type gives AMR.
        switch (this.type) {
            case 0:
                return new Extractor[]{new Ac3Extractor()};
            case 1:
                return new Extractor[]{new Ac4Extractor()};
            case 2:
                return new Extractor[]{new AdtsExtractor()};
            default:
                return new Extractor[]{new AmrExtractor()};
        }
    }

    public Bitmap decodeImage(int length, byte[] data) throws androidx.media3.exoplayer.image.ImageDecoderException {
        try {
            return androidx.media3.datasource.BitmapUtil.a(length, data);
        } catch (ParserException e) {
            // Parser failures get a message with both lengths; for example, a 10-byte array read
            // with length 8 reports "data.length = 10, input length = 8". I/O failures are wrapped
            // with only the cause.
            throw new androidx.media3.exoplayer.image.ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", e);
        } catch (IOException e2) {
            throw new androidx.media3.exoplayer.image.ImageDecoderException(e2);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double f(double d) {
        double x;
        switch (this.type) {
            case 6:
                // extended sRGB curve, linear to encoded
                ColorSpaces colorSpaces = ColorSpaces.a;
                x = Math.abs(d);
                // Inverse of type 7: d = 0.001548 is below the threshold, so 0.001548 / 0.07739938
                // gives back 0.02, the input that type 7 maps to 0.001548.
                if (x >= 0.0031308049535603718d) {
                    x = (Math.pow(x, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                } else {
                    x /= 0.07739938080495357d;
                }
                // copySign restores the input's sign, so f(-d) = -f(d) for any d.
                return Math.copySign(x, d);
            case 7:
                // extended sRGB curve, encoded to linear
                ColorSpaces colorSpaces2 = ColorSpaces.a;
                double abs = Math.abs(d);
                if (abs < 0.04045d) {
                    x = abs * 0.07739938080495357d;
                } else {
                    // For d = -0.5, abs = 0.5 is past 0.04045, so x = (0.94787 * 0.5 +
                    // 0.05213)^2.4 = 0.52607^2.4 ≈ 0.214, returned as ≈ -0.214.
                    x = Math.pow((0.9478672985781991d * abs) + 0.05213270142180095d, 2.4d);
                }
                return Math.copySign(x, d);
            case 8:
                // The remaining cases delegate to ColorSpaces helpers: 8 and 9 with ColorSpaces.d,
                // and 10 and the default with ColorSpaces.e.
                double x2 = ColorSpaces.b(ColorSpaces.d, d);
                return x2;
            case 9:
                double w = ColorSpaces.a(ColorSpaces.d, d);
                return w;
            case 10:
                double B = ColorSpaces.d(ColorSpaces.e, d);
                return B;
            default:
                double A = ColorSpaces.c(ColorSpaces.e, d);
                return A;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener list = (AnalyticsListener) obj;
        switch (this.type) {
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            case 21:
                return;
            case 22:
                return;
            case 23:
                return;
            case 24:
                return;
            case 25:
                return;
            case 26:
                return;
            default:
                return;
        }
    }
}
