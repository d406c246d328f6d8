/*
 * Opens a read-only asset file descriptor for a media URI through MediaStore, with no cancellation
 * signal.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public abstract class MediaFileUtils {
    public static AssetFileDescriptor openAssetDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // "r" asks for read access only; an unopenable target reaches the caller as
        // FileNotFoundException.
        return MediaStore.openAssetFileDescriptor(contentResolver, uri, "r", null);
    }
}
