package core.bralalin.wallet

import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.account.getSettings

object ApplyAndBuyManager {

    /**
     * True only when both the PLSID and the PLCID are stored.
     */
    fun hasStoredIds() = (getSettings() as SharedPreferencesSettings).getStringOrNull(
        "PLSID"
    ) != null && (getSettings() as SharedPreferencesSettings).getStringOrNull("PLCID") != null

    // Setting a new PLCID always clears the stored PLSID
    fun setPlcid(plcid: String?) {
        // This runs for a null plcid too, leaving both keys removed.
        setPlsid(null)
        if (plcid == null) (getSettings() as SharedPreferencesSettings).remove("PLCID")
        else (getSettings() as SharedPreferencesSettings).putString("PLCID", plcid)
    }

    /**
     * Null removes the key, so hasStoredIds reports false afterward.
     */
    fun setPlsid(plsid: String?) {
        if (plsid == null) (getSettings() as SharedPreferencesSettings).remove("PLSID")
        else (getSettings() as SharedPreferencesSettings).putString("PLSID", plsid)
    }
}
