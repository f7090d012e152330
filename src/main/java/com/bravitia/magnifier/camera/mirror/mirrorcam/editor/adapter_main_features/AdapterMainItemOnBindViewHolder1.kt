/*
 * Click handler for one main-item row: when invoked, it sends that row's textName entry and
 * position to the adapter's itemFilterClick listener.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.View
import kotlin.jvm.internal.Lambda

internal class AdapterMainItemOnBindViewHolder1(private val adapter: AdapterMainItem, private val position: Int) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        adapter.itemFilterClick.onItemMainCLick(
            adapter.textName[position],
            position = position
        )
    }
}
