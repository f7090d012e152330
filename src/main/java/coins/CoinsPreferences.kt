package coins

import android.content.SharedPreferences

/** The coins the user has earned (pref COINS); pro frames and templates cost coins. */
object CoinsPreferences {
    const val EARNED_COINS = 20

    fun getCoins(pref: SharedPreferences) = pref.getInt("COINS", 0)

    /** Adds [amount] coins, or the coins one earn-coins dialog gives when it is null. */
    fun addCoins(pref: SharedPreferences, amount: Int?) {
        pref.edit().putInt("COINS", getCoins(pref) + (amount ?: EARNED_COINS)).apply()
    }

    /** Takes [amount] coins when there are enough; false when there are not. */
    fun spendCoins(pref: SharedPreferences, amount: Int): Boolean {
        if (getCoins(pref) < amount) return false
        pref.edit().putInt("COINS", getCoins(pref) - amount).apply()
        return true
    }
}
