/*
 * Handles a camera SessionConfig error for one of three targets held as a plain Object and cast
 * according to id. For an ImageCapture or a Preview, nothing happens unless its b() returns
 * non-null. The ImageCapture branch stores a new result of C in s, built from the camera id,
 * config and stream spec, between setting and clearing its TakePictureManager's d flag; the
 * Preview branch calls D with its config and stream spec. Any other id treats the target as a
 * SessionConfig.ValidatingBuilder and forwards the error to each listener in its l list.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.utils.Threads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SessionErrorListener implements SessionConfig.ErrorListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ Object target;

    public /* synthetic */ SessionErrorListener(Object obj, int i) {
        this.id = i;
        target = obj;
    }

    @Override // androidx.camera.core.impl.SessionConfig.ErrorListener
    public final void a(SessionConfig sessionConfig) {
        int i = this.id;
        Object obj = target;
        switch (i) {
            case 0:
                ImageCapture imageCapture = (ImageCapture) obj;
                ImageCapture.Defaults defaults = ImageCapture.x;
                // The null check guards the whole branch, so when b() returns null the error is
                // ignored.
                if (imageCapture.b() != null) {
                    TakePictureManager takePictureManager = imageCapture.u;
                    takePictureManager.getClass();
                    // Threads.a() runs before each write to d, both here and where d is cleared
                    // below.
                    Threads.a();
                    // d is set to true before the rebuild and cleared only after n() runs; if any
                    // step in between throws, d stays true and c() is never reached.
                    takePictureManager.d = true;
                    imageCapture.B(true);
                    Object[] objArr = new Object[1];
                    String cameraId = imageCapture.d();
                    ImageCaptureConfig imageCaptureConfig = (ImageCaptureConfig) imageCapture.f;
                    StreamSpec streamSpec = imageCapture.g;
                    streamSpec.getClass();
                    // The assignment stores C's result in s, and that same object's k() is what
                    // goes into the one-element list.
                    objArr[0] = (imageCapture.s = imageCapture.C(cameraId, imageCaptureConfig, streamSpec)).k();
                    ArrayList arrayList = new ArrayList(1);
                    Object obj2 = objArr[0];
                    // A null k() result throws NullPointerException here instead of entering the
                    // list.
                    Objects.requireNonNull(obj2);
                    arrayList.add(obj2);
                    // A receives an unmodifiable view holding exactly one element.
                    imageCapture.A(Collections.unmodifiableList(arrayList));
                    imageCapture.n();
                    TakePictureManager takePictureManager2 = imageCapture.u;
                    takePictureManager2.getClass();
                    Threads.a();
                    takePictureManager2.d = false;
                    // c() runs only after d is back to false.
                    takePictureManager2.c();
                }
                break;
            case 1:
                Preview preview = (Preview) obj;
                Preview.Defaults defaults2 = Preview.v;
                if (preview.b() != null) {
                    preview.D((PreviewConfig) preview.f, preview.g);
                    preview.n();
                }
                break;
            default:
                SessionConfig.ValidatingBuilder validatingBuilder = (SessionConfig.ValidatingBuilder) obj;
                // Each element of l is cast to ErrorListener during iteration; if a listener adds
                // to or removes from l during the loop, ArrayList's iterator throws
                // ConcurrentModificationException.
                for (SessionConfig.ErrorListener listener : (ArrayList<SessionConfig.ErrorListener>) validatingBuilder.l) {
                    listener.a(sessionConfig);
                }
        }
    }
}
