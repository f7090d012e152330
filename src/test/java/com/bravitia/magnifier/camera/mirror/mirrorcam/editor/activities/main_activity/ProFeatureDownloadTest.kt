/*
 * Tests the pro-video download. Opening the main screen leads to a DownloadingService that fetches
 * the missing pro_1.mp4 and pro_2.mp4 from a local ContentServer into filesDir. It fetches nothing
 * when the files are present, and a server error leaves no pro_ file behind. Robolectric does not
 * run a started service on its own, so openMainScreen takes the started-service intent and builds
 * and runs the service by hand. The server handler records each .mp4 path and answers with the
 * current status and a body that names the path.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ContentServer
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service.DownloadingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ProFeatureDownloadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Read on every request, so a test sets 500 before openMainScreen to make every response fail.
     */
    private var status = 200

    @Before
    fun serve() {
        server = ContentServer(app) { path ->
            if (path.endsWith(".mp4")) requests += path
            // For /pro_1.mp4 the body is the text "video of /pro_1.mp4", which the first test
            // reads back from the file.
            status to "video of $path".toByteArray()
        }
    }

    @After
    fun stop() = server.stop()

    /** The main screen opens; the service it asks for runs as the system would run it. */
    private fun openMainScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Thirty rounds of 100 ms idling give the activity's delayed work time to ask for the
        // service.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }
        // If no service was started there is nothing to run, and the method returns before the
        // final visibility check.
        val start = shadowOf(app).nextStartedService ?: return
        // Creates the service from the captured intent and runs onStartCommand with flags 0 and
        // start id 1.
        val service = Robolectric.buildService(DownloadingService::class.java, start).create().startCommand(0, 1).get()
        // Waits up to 200 rounds for the service to stop itself, which is taken as the end of its
        // downloads.
        repeat(200) {
            if (shadowOf(service).isStoppedBySelf) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertTrue(main.findViewById<android.view.View>(com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R.id.mainFeatures).isShown)
    }

    @Test
    fun missingProFilesAreFetchedOnceAndPresentOnesAreNot() {
        openMainScreen()
        // Sorted because the two downloads may arrive in either order.
        assertEquals(listOf("/pro_1.mp4", "/pro_2.mp4"), requests.sorted())
        assertEquals("video of /pro_1.mp4", File(app.filesDir, "pro_1.mp4").readText())
        assertTrue(File(app.filesDir, "pro_2.mp4").exists())

        requests.clear()
        // On the second open both files exist, so there must be no request and no started service.
        openMainScreen()
        assertEquals(emptyList<String>(), requests)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aServerErrorLeavesNoPartialFile() {
        status = 500
        openMainScreen()
        assertEquals(2, requests.size)
        assertFalse(File(app.filesDir, "pro_1.mp4").exists())
        // Any name starting with pro_ would be a leftover from the failed downloads.
        assertEquals(emptyList<String>(), app.filesDir.list()!!.filter { it.startsWith("pro_") })
    }
}
