/*
 * Handles a tap on a frame row. After the tap guard starts, it looks up the frame's name through
 * FramesUtils. A frame already saved opens at once. Otherwise it calls onPremiumRequired and
 * starts saveFrames, and it opens the frame only when the save callback reports success.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.frames_adapter

import utils.FramesUtils
import utils.saveFrames
import android.app.Activity
import android.view.View
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FramesAdapterDetailOnBindViewHolder1(
    private val adapter: FramesAdapter,
    private val position: Int,
    holderBind: FramesAdapter.FrameViewHolder
) : Lambda<Unit>(1), (View) -> Unit {
    private var holder = holderBind
    override fun invoke(it: View) {
        // Blocks repeated taps on the item for three seconds
        CoroutineScope(Dispatchers.Main).launch {
            holder.itemView.isClickable = false
            delay(3000)
            holder.itemView.isClickable = true
        }
        val context: Activity = adapter.activity
        // A frame already saved opens with false as the third argument, while a frame opened after
        // a successful save gets true.
        if (FramesUtils.isFrameSaved(context, adapter.frames.get(position).name)) {
            adapter.onItemClick(adapter.frames.get(position), position, false)
        } else {
            adapter.onPremiumRequired()
            val item = adapter.frames.get(position)
            val onResult: (Boolean) -> Unit = { result ->
                if (result) {
                    // On success, this row is rebound before onItemClick runs; a false result does
                    // neither.
                    adapter.notifyItemChanged(position)
                    adapter.onItemClick(adapter.frames.get(position), position, result)
                }
            }
            context.saveFrames(item, onResult)
        }
    }
}
