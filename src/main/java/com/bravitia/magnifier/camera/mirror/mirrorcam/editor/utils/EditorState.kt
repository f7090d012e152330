package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** State the editor screens share while a picture is being edited. */
object EditorState {
    /** The picture picked for editing. */
    var selectedImageUri: Uri? = null
    var isNewImage = true
    /** Set when another frame was picked on the frames screen. */
    var isFrameChanged = false

    /** The chosen template: its downloaded picture and thumbnail, and its transparent URL. */
    @JvmField
    var transparentPath: String? = null
    @JvmField
    var thumbPath: String? = null
    @JvmField
    var selectedTransparent: String? = null
    /** The templates screen opens the picker at once. */
    var openImagePicker = false
    /** The photo picked on the templates screen. */
    var galleryImageUri: android.net.Uri? = null
    var pendingData: Any? = null

    fun fullscreenTemplatesFolder(context: Context): File =
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/fullscreen/").apply { if (!exists()) mkdirs() }

    /** The working file the editor and its tools share: beautyCam/image.jpg. */
    fun workingFile(context: Context): File =
        File(context.getExternalFilesDir(null), "beautyCam/image.jpg").apply { parentFile?.mkdirs() }

    /** The album the editor saves into: Download/Beauty Cam Album/. */
    fun albumFolder(): File =
        File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Beauty Cam Album")
            .apply { mkdirs() }
}
