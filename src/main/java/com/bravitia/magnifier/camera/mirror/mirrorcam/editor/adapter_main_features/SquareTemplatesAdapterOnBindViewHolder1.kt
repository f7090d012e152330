/*
 * Click handler that reports the stored row position to onItemClick, then refreshes the whole
 * list.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.View
import kotlin.jvm.internal.Lambda

internal class SquareTemplatesAdapterOnBindViewHolder1(private val adapter: SquareTemplatesAdapter, private val position: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(position)
        // Rebinds every row, not only the tapped one, after the click callback has run.
        adapter.notifyDataSetChanged()
    }
}
