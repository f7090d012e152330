/*
 * An activity-result contract that opens the system picker for any image type and returns the
 * chosen content Uri.
 */
package result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks one picture from the gallery. */
class PickImageContract : ActivityResultContract<Unit?, Uri?>() {
    override fun createIntent(context: Context, input: Unit?) = Intent(Intent.ACTION_PICK).setType("image/*")

    /**
     * Yields null when the pick is cancelled or when the returned intent is absent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = if (resultCode == Activity.RESULT_OK) intent?.data else null
}
