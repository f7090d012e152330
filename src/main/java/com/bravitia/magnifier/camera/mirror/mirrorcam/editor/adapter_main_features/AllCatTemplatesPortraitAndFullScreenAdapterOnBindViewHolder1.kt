/*
 * Click handler holding a row position; invoking it with the tapped view passes only that stored
 * position to the adapter's onItemClick callback.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.View
import kotlin.jvm.internal.Lambda

internal class AllCatTemplatesPortraitAndFullScreenAdapterOnBindViewHolder1(private val adapter: AllCatTemplatesPortraitAndFullScreenAdapter, private val position: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(position)
    }
}
