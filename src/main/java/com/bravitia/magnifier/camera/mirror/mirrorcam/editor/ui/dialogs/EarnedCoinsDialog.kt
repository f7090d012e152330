package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.setClickAction
import coins.CoinsPreferences
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** Offers coins for the work just done; its button goes on (the rewarded ad is a stand-in that shows nothing). */
class EarnedCoinsDialog(private val activity: Activity, private val onWatchAdClick: () -> Unit) : Dialog(activity) {
    /** The saved picture that the callback goes on with. */
    var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coins)
        findViewById<TextView>(R.id.coinsMessage).text = activity.getString(R.string.earn_coins, CoinsPreferences.EARNED_COINS)
        findViewById<TextView>(R.id.coinsButton).setText(R.string.collect)
        findViewById<View>(R.id.coinsButton).setClickAction {
            dismiss()
            onWatchAdClick()
        }
    }
}
