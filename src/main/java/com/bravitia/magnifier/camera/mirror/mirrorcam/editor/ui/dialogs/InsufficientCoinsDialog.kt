/*
 * Charges coins for a pro item. showDialog first asks CoinsPreferences to spend the price; when
 * that reports success, it calls onCoinsStateChanged and shows nothing. Otherwise it stores the
 * price and shows the dialog, and onCreate reads that price to build the message.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.setClickAction
import coins.CoinsPreferences
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/**
 * A pro item costs coins: with enough coins they are spent and [onCoinsStateChanged] goes on;
 * without, the dialog says so and its button runs [onError].
 */
class InsufficientCoinsDialog(
    private val activity: Activity,
    private val sharedPreferences: SharedPreferences,
    private val onCoinsStateChanged: () -> Unit,
    private val onError: () -> Unit
) : Dialog(activity) {
    private var price = 0

    fun showDialog(coins: Int) {
        if (CoinsPreferences.spendCoins(sharedPreferences, coins)) {
            onCoinsStateChanged()
            return
        }
        // The price is stored before show() because onCreate, which the first show() triggers,
        // formats the message from it and from the current coin count.
        price = coins
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coins)
        findViewById<TextView>(R.id.coinsMessage).text =
            activity.getString(R.string.not_enough_coins, price, CoinsPreferences.getCoins(sharedPreferences))
        findViewById<TextView>(R.id.coinsButton).setText(R.string.ok)
        findViewById<View>(R.id.coinsButton).setClickAction {
            dismiss()
            onError()
        }
    }
}
