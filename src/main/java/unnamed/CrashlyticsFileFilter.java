package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/**
 * Filename filter for Crashlytics report files that applies one of three prefix rules, selected by
 * the type code.
 */
public final class CrashlyticsFileFilter implements FilenameFilter {
    public final int type;

    public CrashlyticsFileFilter(int type) {
        this.type = type;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // Type 0 accepts names starting with aqs. and type 1 accepts every name starting with
        // event. For example, eventA passes both event rules, while eventA_ passes only type 1.
        switch (this.type) {
            case 0:
                return name.startsWith("aqs.");
            case 1:
                Charset charset2 = CrashlyticsReportPersistence.e;
                return name.startsWith("event");
            default:
                Charset charset3 = CrashlyticsReportPersistence.e;
                // Event files that do not end in "_".
                return name.startsWith("event") && !name.endsWith("_");
        }
    }
}
