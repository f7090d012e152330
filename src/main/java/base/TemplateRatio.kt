package base

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.bumptech.glide.Glide

private val RATIOS = listOf("/square/", "/portrait/", "/fullscreen/", "/post/")

private fun String.toRatio(segment: String) = RATIOS.fold(this) { path, ratio -> path.replace(ratio, segment) }

/**
 * The template in another ratio ([segment], e.g. "/post/"): its picture in the frame, the border on
 * that ratio's button, and its model for the save (as ClickDispatcher does for portrait).
 */
fun TemplatesActivity.showRatio(segment: String) {
    val binding = binding ?: return
    templatePath?.let { Glide.with(this).load(it.toRatio(segment)).into(binding.imageViewFrame) }
    val buttons = mapOf("/square/" to binding.ivSquare, "/portrait/" to binding.ivPortrait, "/fullscreen/" to binding.ivFullScreen, "/post/" to binding.ivPost)
    buttons.forEach { (ratio, view: ImageView) ->
        view.background = if (ratio == segment) ContextCompat.getDrawable(this, R.drawable.templates_border) else null
    }
    EditorState.selectedTransparent?.let { templateModel = findTemplate(it.toRatio(segment)) }
}
