/*
 * Resolves the display text for a ManagedVerbiage constant. It tries the map held by verbiageFlow
 * first, then the stored settings, then the constant's default text. Once at class load, it also
 * collects every constant's key into verbiageKeys, in declaration order.
 */
package core.bralalin.managedverbiage;

import com.russhwolf.settings.SharedPreferencesSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;

public final class ManagedVerbiageManager {

    public static final ManagedVerbiageManager instance = new ManagedVerbiageManager();

    public static final ArrayList verbiageKeys;

    static {
        EnumEntries entries = ManagedVerbiage.getEntries();
        // The initial capacity is the entry count, or 10 when the size is not known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            arrayList.add(((ManagedVerbiage) it.next()).getKey());
        }
        verbiageKeys = arrayList;
    }

    private ManagedVerbiageManager() {
    }

    public static String resolveVerbiage(ManagedVerbiage managedVerbiage) {
        String string;
        String key = managedVerbiage.getKey();
        // A key that is missing from the map gives null here, which sends the lookup on to the
        // stored settings.
        String value = (String) ((Map) ManagedVerbiageManagerKt.verbiageFlow.getValue()).get(key);
        if (value == null && (value = ((SharedPreferencesSettings) ManagedVerbiageManagerKt.verbiageSettings.getValue()).getStringOrNull(key)) == null) {
            string = managedVerbiage.defaultText;
        } else {
            string = value;
        }
        // Null comes back only when the map, the settings and the default text all lack a value.
        if (string != null) {
            // The pattern matches a literal backslash followed by n and turns it into a real
            // newline, so stored text "a\nb" becomes two lines.
            return string.replaceAll("\\\\n", "\n");
        }
        return null;
    }

    /** The text of {@code managedVerbiage}, as {@link #resolveVerbiage} finds it. */
    public static String get(ManagedVerbiage managedVerbiage) {
        return resolveVerbiage(managedVerbiage);
    }
}
