/*
 * A two-button dialog over R.layout.dialog_exit: each button closes the dialog, then runs the
 * caller's discard or save callback.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** Leaving unsaved work: discard it or save it. */
class ExitDialog(activity: Activity, private val onDiscardClick: () -> Unit, private val onSaveClick: () -> Unit) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit)
        // Dismissing first means the callback runs with the dialog already gone, so it can leave
        // the screen or open another one.
        findViewById<View>(R.id.discardButton).setClickAction { dismiss(); onDiscardClick() }
        findViewById<View>(R.id.exitSaveButton).setClickAction { dismiss(); onSaveClick() }
    }
}
