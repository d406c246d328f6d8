package core.bralalin.messsagecenter

import core.bralalin.messsagecenter.model.PushPreferences

/**
 * Temporary stand-in (issue 12) for src/main/java/core/bralalin/messsagecenter/MessageCenterDatabase.kt,
 * which needs the account part to compile: only the members that StoreManager calls. The account
 * and messages part (issue 13) deletes this file when it brings the real one into the build.
 */
object MessageCenterDatabase {
    /** No device is registered for push before the messages part lands. */
    fun pushPreferences(): PushPreferences? = null

    /** Nothing is registered, so there is nothing to send again. */
    fun reset() {}
}
