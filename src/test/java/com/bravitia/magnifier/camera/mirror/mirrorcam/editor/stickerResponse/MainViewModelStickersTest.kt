/*
 * Robolectric tests for MainViewModelStickers backed by RepositoryStickers. Each start builds a
 * fresh model over a given API and records every value its stickers and frameStickers LiveData
 * emit. It then triggers both fetches and pumps the main looper until the expected number of
 * emissions has arrived. The tests check three things: the bundled asset lists come through; a
 * cached copy in default SharedPreferences (keys TEMPS and FRMS) is emitted before fresh data; and
 * a failed request leaves those keys as they were. Preferences persist across starts within a
 * test, so the order matters: each start reads what the earlier ones cached.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.ResponseBody
import repository.RepositoryStickers
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class MainViewModelStickersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls for up to 200 rounds of looper idle plus 10 ms. If count never arrives it returns
     * quietly, leaving the shortfall to the assertions.
     */
    private fun <T> awaitAll(values: MutableList<T>, count: Int) {
        repeat(200) {
            if (values.size >= count) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A start that asks [api] for both lists; returns what each emitted, once [emissions] came. */
    private fun start(api: ApiServiceStickers, emissions: Int):
        Pair<List<NetworkResultStickers<StickersResponse>>, List<NetworkResultStickers<FrameStickersResponse>>> {
        // A new model for every start, so only the preferences carry over from an earlier start.
        val model = MainViewModelStickers(RepositoryStickers(context, api))
        val templates = mutableListOf<NetworkResultStickers<StickersResponse>>()
        val frames = mutableListOf<NetworkResultStickers<FrameStickersResponse>>()
        // observeForever needs no lifecycle owner, and it records every emission in order.
        model.stickers.observeForever { templates.add(it) }
        model.frameStickers.observeForever { frames.add(it) }
        model.fetchApiResponse()
        model.fetchFrameApiResponse()
        // Templates are awaited first, then frames; each wait gets its own 200 rounds.
        awaitAll(templates, emissions); awaitAll(frames, emissions)
        return templates to frames
    }

    @Test
    fun emitsBundledTemplatesAndFramesThenTheCachedCopyFirst() {
        // With an empty cache, one emission of each list is expected: the asset data.
        val (templates, frames) = start(AssetsStickersApi(context), 1)

        val categories = (templates[0] as NetworkResultStickers.Success).data.mainCategory
        assertEquals(listOf("Love", "Birthday"), categories.map { it.name })
        assertEquals(2, categories[0].square.size)
        assertEquals("portrait", categories[1].portrait[0].dimension)
        val frameCategories = (frames[0] as NetworkResultStickers.Success).data.mainCategory
        assertEquals(3, frameCategories.size)
        assertEquals("frame_1", frameCategories[0].subCategory[0].name)

        // mark the cache, so that what the second start emits first is known to come from it
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Renames the cached Love category to Cached inside the stored JSON, so a later emission
        // showing Cached can only have come from the cache. commit() writes synchronously before
        // the next start runs.
        prefs.edit().putString("TEMPS", prefs.getString("TEMPS", "")!!.replace("\"Love\"", "\"Cached\"")).commit()
        // Two emissions are expected now: the cached copy first, then the fresh bundled lists with
        // Love again.
        val again = start(AssetsStickersApi(context), 2).first
        assertEquals("Cached", (again[0] as NetworkResultStickers.Success).data.mainCategory[0].name)
        assertTrue(again.size == 2 && (again[1] as NetworkResultStickers.Success).data.mainCategory[0].name == "Love")
    }

    @Test
    fun aFailedRequestLeavesTheCacheAsItWas() {
        val failing = object : ApiServiceStickers {
            // Both calls answer with HTTP 500.
            override suspend fun getFrameResponse(query: String) = Response.error<FrameStickersResponse>(500, ResponseBody.create(null, ""))
            override suspend fun getResponse(query: String) = Response.error<StickersResponse>(500, ResponseBody.create(null, ""))
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // no cache yet, then a cache from the bundled lists: a failure keeps each as it was
        start(failing, 1)
        // Both reads default to "", so their joined result is empty only if neither key was ever
        // written.
        assertEquals("", prefs.getString("TEMPS", "") + prefs.getString("FRMS", ""))
        start(AssetsStickersApi(context), 1)
        val cached = prefs.getString("TEMPS", "") to prefs.getString("FRMS", "")
        // Two emissions are awaited because a cache now exists, which makes sure the failed
        // request has run before the keys are compared.
        start(failing, 2)
        assertEquals(cached, prefs.getString("TEMPS", "") to prefs.getString("FRMS", ""))
    }
}
