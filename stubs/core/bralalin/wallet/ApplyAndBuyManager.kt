package core.bralalin.wallet

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/wallet/ApplyAndBuyManager.kt: no
 * credit application is started before the wallet part (issue 14) lands, so no ids are stored. The
 * wallet part deletes this file when it brings the real one into the build.
 */
object ApplyAndBuyManager {
    fun hasStoredIds(): Boolean = false
}
