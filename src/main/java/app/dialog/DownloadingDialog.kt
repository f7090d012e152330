/*
 * Bottom sheet that shows download progress, with a circular progress view, a cancel button and a
 * title. The constructor inflates dialog_downloading and binds the three child views by ID,
 * throwing at the first missing one. onCreate installs the layout, makes the window transparent
 * and full width, and blocks closing by back or outside touch. progressView and cancelButton are
 * lateinit and assigned only in onCreate, so they must not be read before the dialog is created.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.grabner.circleprogress.CircleProgressView
import binding.DownloadingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import viewhelpers.ViewBindingUtils

class DownloadingDialog(activity: Activity) :
    BottomSheetDialog(activity, R.style.MyTransparentBottomSheetDialogTheme) {
    private val binding: DownloadingBinding
    lateinit var progressView: CircleProgressView
    lateinit var cancelButton: ImageButton

    init {
        val inflate =
            (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_downloading, null as ViewGroup?, false
            )
        // i tracks the ID being looked up, so the exception names the view that was absent; the
        // checks run in the order cancel, progress, title.
        binding = run {
            var i = R.id.cancelDownloading
            val imageButton = ViewBindingUtils.findChildViewById(i, inflate) as ImageButton?
            if (imageButton != null) {
                i = R.id.progressDownloadPercent
                val circleProgressView = ViewBindingUtils.findChildViewById(i, inflate) as CircleProgressView?
                if (circleProgressView != null) {
                    i = R.id.txtDownloadedTitle
                    val textView = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
                    if (textView != null) {
                        val downloadingBinding = DownloadingBinding()
                        downloadingBinding.root = inflate as ConstraintLayout
                        downloadingBinding.cancelButton = imageButton
                        downloadingBinding.progressView = circleProgressView
                        downloadingBinding.titleText = textView
                        return@run downloadingBinding
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " +
                inflate.getResources().getResourceName(i)
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = binding
        setContentView(binding.root as ConstraintLayout);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows; -1 and
        // -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        getWindow()?.setLayout(-1, -2)
        // With both disabled, the sheet closes only through an explicit dismiss or cancel call; no
        // listener is attached to cancelButton here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        progressView = binding.progressView as CircleProgressView
        cancelButton = binding.cancelButton as ImageButton

        setOnDismissListener { dialogInterface: DialogInterface -> }
    }
}
