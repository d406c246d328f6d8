package com.bralalin.mobile

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start as Android runs it: the manifest's Application before any screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theApplicationSetsUpTheEnvironmentTheBuildNames() {
        val app = RuntimeEnvironment.getApplication() as BralalinApplication

        // build_environment names LOCAL; the start records it as the build's environment
        assertEquals(MenardEnvironment.LOCAL, app.buildEnvironment)
        assertEquals("LOCAL", settings.getStringOrNull("build"))
        assertEquals(MenardEnvironment.LOCAL, BralalinApplication.getEnvironment())
    }
}
