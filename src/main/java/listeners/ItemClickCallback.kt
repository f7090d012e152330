package listeners

import android.content.Intent
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CreationsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.PreviewActivity
import java.io.File

/** A tapped creation opens in the preview; the screen keeps its position for a delete on return. */
class ItemClickCallback(private val activity: CreationsActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val file = activity.items[position] as File
        activity.position = position
        activity.startActivity(
            Intent(activity, PreviewActivity::class.java)
                .putExtra("savePath", file.path)
                .putExtra("saveName", file.name)
        )
    }
}
