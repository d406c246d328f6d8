package core.bralalin.wallet

import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.account.settings

object ApplyAndBuyManager {

    /**
     * True only when both the PLSID and the PLCID are stored.
     */
    fun hasStoredIds() = (settings as SharedPreferencesSettings).getStringOrNull(
        "PLSID"
    ) != null && (settings as SharedPreferencesSettings).getStringOrNull("PLCID") != null

    // Setting a new PLCID always clears the stored PLSID
    var plcid: String?
        get() = (settings as SharedPreferencesSettings).getStringOrNull("PLCID")
        set(plcid) {
        // This runs for a null plcid too, leaving both keys removed.
        this.plsid = null
        if (plcid == null) (settings as SharedPreferencesSettings).remove("PLCID")
        else (settings as SharedPreferencesSettings).putString("PLCID", plcid)
    }

    /**
     * Null removes the key, so hasStoredIds reports false afterward.
     */
    var plsid: String?
        get() = (settings as SharedPreferencesSettings).getStringOrNull("PLSID")
        set(plsid) {
        if (plsid == null) (settings as SharedPreferencesSettings).remove("PLSID")
        else (settings as SharedPreferencesSettings).putString("PLSID", plsid)
    }
}
