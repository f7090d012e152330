package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.content.Context
import java.io.File

/** State the editor screens share while a picture is being edited. */
object EditorState {
    fun fullscreenTemplatesFolder(context: Context): File =
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/fullscreen/").apply { if (!exists()) mkdirs() }
}
