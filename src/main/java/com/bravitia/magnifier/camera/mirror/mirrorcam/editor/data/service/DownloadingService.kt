/*
 * A started service that downloads the named file of each ProPost in a list into filesDir,
 * skipping names already present there. A list arrives as the LIST extra, either of a start intent
 * or of a local ACTION_DOWNLOAD_FILE broadcast, and both paths call download, which launches a
 * coroutine on an IO scope. A Mutex runs lists one after another, and the service asks to stop
 * after each list; onDestroy unregisters the receiver and cancels the scope.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.contentBaseUrl
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import utils.FramesUtils
import java.io.File

/**
 * Fetches the pro-feature files (ProPost.video) from the content address into filesDir, skipping
 * the ones already there, and stops itself when the list is done. The list comes with the start
 * intent or with the local broadcast ACTION_DOWNLOAD_FILE.
 */
class DownloadingService : Service() {
    /**
     * SupervisorJob keeps one failed list coroutine from cancelling the others, and cancelling the
     * scope in onDestroy ends any still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Held for a whole list, so two lists never fetch at the same time.
     */
    private val queue = Mutex()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = download(intent, null)
    }

    override fun onCreate() {
        super.onCreate()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("ACTION_DOWNLOAD_FILE"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or one without the LIST extra starts nothing; START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        if (intent?.hasExtra(LIST) == true) download(intent, startId)
        return START_NOT_STICKY
    }

    private fun download(intent: Intent, startId: Int?) {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val posts = intent.getSerializableExtra(LIST) as? ArrayList<ProPost> ?: return
        scope.launch {
            // Entries whose video is null are dropped, and the rest are fetched in list order.
            queue.withLock { posts.mapNotNull { it.video }.forEach { fetch(it) } }
            // With a startId, stopSelf(startId) stops only if no later start has arrived; a list
            // sent by broadcast has none, so the service stops outright.
            if (startId != null) stopSelf(startId) else stopSelf()
        }
    }

    private fun fetch(name: String) {
        val target = File(filesDir, name)
        // The URL is contentBaseUrl() followed by the name, and the file is stored under that same
        // name in filesDir.
        if (!target.exists()) FramesUtils.fetchFile(contentBaseUrl() + name, target)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val LIST = "DOWNLOADING_PRO_FEATURE_FILE_LIST"
    }
}
