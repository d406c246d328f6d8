/*
 * Stand-in for the app's backend (part of stubs/server): the server's in-memory state and its
 * seed data, read from the JSON files in stubs/server/data.
 */
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The state of one running server. Each area keeps its own state class, made on first use and
 * shared by every area that asks for the same class, e.g. `backend.state { Carts() }`.
 */
class Backend(val dataDir: Path = defaultDataDir()) {
    private val states = ConcurrentHashMap<KClass<*>, Any>()
    private val files = ConcurrentHashMap<String, JsonElement>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(type: KClass<T>, init: () -> T): T = states.computeIfAbsent(type) { init() } as T

    inline fun <reified T : Any> state(noinline init: () -> T): T = state(T::class, init)

    /** The seed file data/<name>.json, read once. */
    fun data(name: String): JsonElement = files.computeIfAbsent(name) {
        Json.parseToJsonElement(Files.readString(dataDir.resolve("$name.json")))
    }

    companion object {
        /**
         * The folder of the seed files: the system property stubs.server.data, else stubs/server/data
         * found from the working directory upwards.
         */
        fun defaultDataDir(): Path {
            System.getProperty("stubs.server.data")?.let { return Paths.get(it) }
            var dir: Path? = Paths.get("").toAbsolutePath()
            while (dir != null) {
                val candidate = dir.resolve("stubs/server/data")
                if (Files.isDirectory(candidate)) return candidate
                dir = dir.parent
            }
            error("stubs/server/data not found; set -Dstubs.server.data")
        }
    }
}
