package app.diagnostics

import java.util.UUID

class DeviceIdProvider(private val blackBox: BlackBox) {

    /** Stores a new random UUID unless one has already been stored. */
    fun ensureUuid() {
        if (blackBox.read(UuidKey) == null) {
            val uuid = UUID.randomUUID().toString()
            blackBox.write(UuidKey, uuid)
        }
    }

    /**
     * Null until ensureUuid has run against this BlackBox.
     */
    fun getUuid(): String? = blackBox.read(UuidKey)

    companion object {
        // Changing this key orphans stored UUIDs, so ensureUuid would create a new one.
        private const val UuidKey = "f7624b8d-ee15-4ad8-bae4-6a552bb773e5"
    }
}
