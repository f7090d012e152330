/*
 * Tints an ImageView by resolving a colour resource through ContextCompat into a colour filter.
 */
package extensions

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.setTint(@ColorRes color: Int) = setColorFilter(ContextCompat.getColor(context, color))
