/*
 * Click handler that keeps the row position given at bind time and, when invoked, passes that
 * position to the adapter's onItemClick.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.View
import kotlin.jvm.internal.Lambda

internal class AllCatTemplatesAdapterOnBindViewHolder1(private val adapter: AllCatTemplatesAdapter, private val position: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(position)
    }
}
