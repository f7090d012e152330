/*
 * Lists the saved creations folder on a background thread, reverses the list so the newest files
 * come first, and shows it in a three-column grid, or an empty label if nothing was found. The
 * adapter is built over the same `items` list that `onResume` later edits. When
 * `MediaUtils.itemDeleted` is set and `position` is not -1, `onResume` drops that entry from the
 * list and the grid.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation

import services.EventLogger

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.CreationsAdapter

import callbacks.BackPressCallback

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils

import databinding.ActivityCreationsBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listeners.ItemClickCallback

import storage.StoragePaths

class CreationsActivity : AppCompatActivity() {

    var binding: ActivityCreationsBinding? = null
    var adapter: CreationsAdapter? = null
    val items: ArrayList<Any> = arrayListOf()
    /**
     * Holds -1 when no entry is marked, and `onResume` only removes an entry when this value is
     * something other than -1.
     */
    var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreationsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        try {
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
            EventLogger.log("myCreationOpened", "myCreationOpened")
            val selectedOption = intent.getStringExtra("fileNameFinal")
            binding?.ivBack?.let {
                MediaUtils.setOnSafeClickListener(it) {
                    this@CreationsActivity.finish()
                }
            }
            binding?.recyclerView?.layoutManager = GridLayoutManager(this, 3)
            // File listing runs on the IO dispatcher so the main thread is not blocked, and the
            // views are only touched after switching back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val externalStoragePublicDirectory = StoragePaths.getCreationsFolderPath()
                    // On API 30 and above the folder is searched recursively with the activity as
                    // context. Older versions only read the folder's direct file list.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val allFilesRecursively =
                            MediaUtils.getAllFilesRecursively(this@CreationsActivity, externalStoragePublicDirectory)
                        items.addAll(allFilesRecursively)
                    } else {
                        val filesFromFolder = MediaUtils.getFilesFromFolder(externalStoragePublicDirectory)
                        items.addAll(filesFromFolder)
                    }
                    // Newest files first
                    items.reverse()
                    withContext(Dispatchers.Main) {
                        // `INVISIBLE` hides the grid but keeps its layout space, so the empty
                        // label appears in its place.
                        if (items.isEmpty()) {
                            binding?.tvEmpty?.visibility = View.VISIBLE
                            binding?.recyclerView?.visibility = View.INVISIBLE
                            EventLogger.log(
                                "collapsibleBannerNotLoaded",
                                "Folder is empty"
                            )
                        } else {
                            try {
                                binding?.tvEmpty?.visibility = View.INVISIBLE
                                binding?.recyclerView?.visibility = RecyclerView.VISIBLE
                                // The adapter gets the same list instance, so removals in
                                // `onResume` reach it once it is notified.
                                adapter = CreationsAdapter(
                                    this@CreationsActivity,
                                    items,
                                    ItemClickCallback(this@CreationsActivity, 3)
                                )
                                binding?.recyclerView?.adapter = adapter
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Drop the item that was deleted while it was opened
            if (MediaUtils.itemDeleted && this.position != -1) {
                // The flag is cleared before removal, so a later resume does not remove a second
                // entry.
                MediaUtils.itemDeleted = false
                items.removeAt(this.position)

                // Removing at index 2 from five entries leaves four, and this call lets the grid
                // drop its third cell without rebinding the rest.
                adapter?.notifyItemRemoved(this.position)
                if (items.isEmpty()) {
                    binding?.tvEmpty?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.INVISIBLE
                }
            }
        } catch (exception: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventLogger.log("MyWorkActivityOnDestroy", "MyWorkActivityOnDestroy->click")
    }
}
