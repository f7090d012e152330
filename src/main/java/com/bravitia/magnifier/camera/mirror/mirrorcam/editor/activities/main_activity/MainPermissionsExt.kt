/*
 * Starts downloading pro-feature files for MainActivity. startDownload waits two seconds, then
 * sends a local broadcast with action ACTION_DOWNLOAD_FILE that carries the post list.
 * startProFeaturePremiumGifsDownload returns early if every listed video already exists in
 * filesDir or if DownloadingService is already running. Otherwise it calls startProFeatureDownload
 * when the network is available, or requestProDownloadPermissions at most once per process,
 * guarded by the shared top-level flag proDownloadPermissionRequested.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service.DownloadingService
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProPost
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MainActivity.startDownload(mainProPostList: ArrayList<ProPost>) {
    mainProPostList.let {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the broadcast is dropped if the activity is destroyed
            // during these two seconds.
            delay(2000)
            Intent().apply {
                action = "ACTION_DOWNLOAD_FILE"
                putExtra("DOWNLOADING_PRO_FEATURE_FILE_LIST", mainProPostList)
            }.also { broadCastIntent ->
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadCastIntent)
            }
        }

    }
}


/**
 * Top-level, so it outlives any single activity; nothing shown resets it to false.
 */
var proDownloadPermissionRequested = false

fun MainActivity.startProFeaturePremiumGifsDownload(mainProPostList: ArrayList<ProPost>) {
    lifecycleScope.launch {
        var isAllFileDownloaded = true
        for (temp in mainProPostList) {
            // A single missing file is enough to continue; an empty list counts as all downloaded
            // and returns at once.
            if (!File(filesDir.path + File.separator + temp.video).exists()) {
                isAllFileDownloaded = false
            }
        }
        if (isAllFileDownloaded) {
            return@launch
        }
        try {
            withContext(Dispatchers.Main) {
                val manager =
                    this@startProFeaturePremiumGifsDownload.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Skip when the downloading service is already running
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (DownloadingService::class.java.name == service.service.className) {
                        return@withContext
                    }
                }
                delay(500)
                if (this@startProFeaturePremiumGifsDownload.isNetworkAvailable(this@startProFeaturePremiumGifsDownload)) {
                    startProFeatureDownload(mainProPostList)
                } else if (!proDownloadPermissionRequested) {
                    proDownloadPermissionRequested = true
                    requestProDownloadPermissions(mainProPostList)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, not retried.
            e.printStackTrace()
        }
    }
}
