package core.bralalin.search

import com.soywiz.krypto.MD5
import core.bralalin.networking.visitorId
import io.ktor.utils.io.core.toByteArray
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

// UUID-formatted MD5 digest of the visitor id
@OptIn(ExperimentalUuidApi::class)
fun md5Hex(): String {
    // An MD5 digest is 16 bytes, exactly one UUID, giving the 36-character hyphenated form.
    return Uuid.fromByteArray(MD5.digest(visitorId().toByteArray()).bytes).toString()
}
