/*
 * Click handler that keeps a row position and, when invoked, hands only that position to the
 * adapter's onItemClick.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.View
import kotlin.jvm.internal.Lambda

internal class TemplatesAdapterDetailOnBindViewHolder1(private val adapter: TemplatesAdapterDetail, private val position: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(position)
    }
}
