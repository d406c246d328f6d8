/*
 * Builds a DataCollectionConfigStorage for one FirebaseApp and decides whether data collection is
 * on by default. The first source is a preference in device-protected storage. Next is the
 * application's manifest metadata. If neither has a value, the default is true. Each call to get
 * creates a new storage object and reads both sources again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class FirebaseDataCollectionProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public FirebaseDataCollectionProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    // Reads the data collection default from preferences, falling back to the manifest metadata.
    @Override
    public final Object get() {
        Object lock = FirebaseApp.k;
        FirebaseApp firebaseApp = this.app;
        String key = firebaseApp.d();
        Publisher publisher = (Publisher) firebaseApp.d.a(Publisher.class);
        DataCollectionConfigStorage storage = new DataCollectionConfigStorage();
        Context storageContext = context.createDeviceProtectedStorageContext();
        // The file name is the fixed prefix plus the string the app's d() returns, so each app
        // reads its own file. Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + key, 0);
        boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        // The stored preference takes precedence. For example, a preference of false with a
        // manifest value of true gives false.
        if (contains) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA. Without it, metaData would come back
                    // null and the manifest value would never be read.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        // A missing metaData bundle or a missing key leaves enabled at true.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }
        // The decision is written into the storage object's field a before it is returned.
        storage.a = enabled;
        return storage;
    }
}
