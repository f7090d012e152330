package editor

import android.app.Activity
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView

/** The photo editor over a PhotoEditorView: items on it scale and move with the fingers. */
class PhotoEditorAdapter(activity: Activity, val photoEditorView: PhotoEditorView) {
    val editor: PhotoEditor = PhotoEditor.Builder(activity, photoEditorView).setPinchTextScalable(true).build()
}
