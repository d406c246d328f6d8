package com.bralalin.mobile.home

import java.io.File
import java.nio.file.Files
import org.junit.rules.ExternalResource
import stubs.server.Backend

/**
 * The backend's seed data with [edit] applied (on a copy), for the backend that a [stubs.server.BackendRule]
 * chained inside this rule starts.
 */
class SeedData(private val edit: (File) -> Unit) : ExternalResource() {
    private val dir: File = Files.createTempDirectory("seed").toFile()

    override fun before() {
        Backend.defaultDataDir().toFile().copyRecursively(dir, overwrite = true)
        edit(dir)
        System.setProperty("stubs.server.data", dir.path)
    }

    override fun after() {
        System.clearProperty("stubs.server.data")
        dir.deleteRecursively()
    }
}
