/*
 * Exposes the templates list and the frames list as flows of NetworkResultStickers results. Each
 * flow hands its collector to a stickerResponse helper (modelFlow or frameModelFlow), which emits
 * into it. The repository holds the default preferences, one Gson instance and the api as public
 * fields.
 */
package repository

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.ApiServiceStickers
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.BaseApiResponseStickers
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.NetworkResultStickers
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.FrameStickersResponse
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.StickersResponse
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.frameModelFlow
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.modelFlow
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Templates and frames lists: the cached copy (prefs TEMPS / FRMS) first, then a refresh from [api]. */
class RepositoryStickers(val context: Context, val api: ApiServiceStickers) : BaseApiResponseStickers() {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val gson = Gson()

    /**
     * The flow is cold, so nothing runs until it is collected, and each collection runs modelFlow
     * again with a fresh collector.
     */
    fun getModel(): Flow<NetworkResultStickers<StickersResponse>> = flow { modelFlow(this) }

    fun getFrameModel(): Flow<NetworkResultStickers<FrameStickersResponse>> = flow { frameModelFlow(this) }
}
