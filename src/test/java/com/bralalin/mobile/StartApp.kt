package com.bralalin.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendRule

/**
 * The start command (README): runs the app as Android would, on a phone-sized screen, against the
 * local backend. The manifest's Application has started; this starts the launcher (on the link of
 * -Dstart.link when given; with the store of -Dstart.store already picked when given, else as a
 * first start), follows each activity that the shown screen starts (the onboarding on a first
 * start), waits until the backend has answered, then prints the text on the screen and saves a
 * screenshot to target/start-screen.png. Run with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val backend = BackendRule()
    private val driver = AppDriver(backend)

    @Test
    fun start() {
        println("Application: ${driver.app.javaClass.name}, backend at ${backend.server.httpsUrl}")
        var screen: Activity = driver.start(System.getProperty("start.link"), System.getProperty("start.store"))
        settle(screen)
        while (shadowOf(screen).peekNextStartedActivity()?.component?.packageName == driver.app.packageName) {
            println("${screen.javaClass.simpleName} starts ${shadowOf(screen).peekNextStartedActivity().component!!.shortClassName}")
            screen = driver.follow(screen)
            settle(screen)
        }

        val root = screen.window.decorView
        println("Screen of ${screen.javaClass.simpleName}:")
        driver.text(screen).forEach { println("  $it") }
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /** Lets [screen] run until the backend's answers are in: its text the same for 50 steps (30 s at most). */
    private fun settle(screen: Activity) {
        var last = driver.text(screen)
        var same = 0
        try {
            driver.waitUntil {
                val now = driver.text(screen)
                same = if (now == last) same + 1 else 0
                last = now
                same >= 50
            }
        } catch (e: IllegalStateException) {
            println("(the screen still changes after 30 s)")
        }
    }
}
