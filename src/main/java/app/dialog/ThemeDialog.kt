/*
 * Dialog for choosing between a light and a dark theme, with OK and Cancel actions. The
 * constructor inflates select_theme_dialog and checks that eight child views exist, throwing with
 * the name of the first missing ID. It builds the binding from five of them and marks the option
 * matching MainActivity.IS_DARK_THEME as selected. Tapping an option stores "light" or "dark" in
 * pendingTheme and redraws both icons through updateThemeSelection. OK and Cancel run the optional
 * callbacks and then dismiss; the dialog applies no theme itself.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import layouts.SelectThemeBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import extensions.setTint
import util.ViewBindingUtils

class ThemeDialog(
    activity: MainActivity,
    private val onConfirm: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : Dialog(activity) {

    private val binding: SelectThemeBinding

    /**
     * Stays empty until an option is tapped, so confirming without a tap leaves it empty rather
     * than copying currentTheme.
     */
    var pendingTheme: String = "" // "light" or "dark"
    private var currentTheme: String = ""  // "light" or "dark"

    init {
        val inflate =
            (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.select_theme_dialog, null as ViewGroup?, false
            )
        // i holds the ID under check, so the exception can name the first absent view. darkText,
        // lightText, root_view and topText only have to exist; they are not kept in the binding.
        binding = run {
            var i = R.id.cancelText
            val cancelText = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
            if (cancelText != null) {
                i = R.id.darkText
                val darkText = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
                if (darkText != null) {
                    i = R.id.lightText
                    val lightText = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
                    if (lightText != null) {
                        i = R.id.okText
                        val okText = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
                        if (okText != null) {
                            i = R.id.root_view
                            val constraintLayout = ViewBindingUtils.findChildViewById(i, inflate) as ConstraintLayout?
                            if (constraintLayout != null) {
                                i = R.id.selectThemeDark
                                val selectThemeDark = ViewBindingUtils.findChildViewById(i, inflate) as ImageView?
                                if (selectThemeDark != null) {
                                    i = R.id.selectThemeLight
                                    val selectThemeLight = ViewBindingUtils.findChildViewById(i, inflate) as ImageView?
                                    if (selectThemeLight != null) {
                                        i = R.id.topText
                                        val topText = ViewBindingUtils.findChildViewById(i, inflate) as TextView?
                                        if (topText != null) {
                                            val selectThemeBinding = SelectThemeBinding(
                                                inflate as ConstraintLayout,
                                                cancelText,
                                                okText,
                                                selectThemeDark,
                                                selectThemeLight
                                            );
                                            // The initial state mirrors the running theme. The
                                            // unselected icon gets the same tint
                                            // updateThemeSelection gives it: black when dark is
                                            // current, white when light is current. The selected
                                            // icon is not tinted here, whereas
                                            // updateThemeSelection passes get_started_button for
                                            // it.
                                            if (MainActivity.IS_DARK_THEME) {
                                                currentTheme = "dark";
                                                selectThemeLight.setImageResource(R.drawable.unselected_theme);
                                                selectThemeDark.setImageResource(R.drawable.selected_theme);
                                                selectThemeLight.setTint(R.color.black)
                                            } else {
                                                currentTheme = "light";
                                                selectThemeLight.setImageResource(R.drawable.selected_theme);
                                                selectThemeDark.setImageResource(R.drawable.unselected_theme);
                                                selectThemeDark.setTint(R.color.white)
                                            }
                                            return@run selectThemeBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            throw NullPointerException("Missing required view with ID: " +
                inflate.getResources().getResourceName(i)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var binding1: SelectThemeBinding? = binding
        setContentView(binding1!!.root);
        // Transparent window background with MATCH_PARENT width and WRAP_CONTENT height.
        getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        getWindow()?.setLayout(-1, -2)
        // Back and outside touches cannot close it, so among the dialog's own controls only OK and
        // Cancel dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        setOnDismissListener { dialogInterface: DialogInterface -> }
        setOnShowListener { dialogInterface: DialogInterface -> }

        // Each tap records the choice before redrawing; tapping the option that is already
        // selected redraws the same state.
        binding.selectThemeLight.setOnClickListener {
            pendingTheme = "light"
            updateThemeSelection(true)
        }
        binding.selectThemeDark.setOnClickListener {
            pendingTheme = "dark"
            updateThemeSelection(false)
        }
        binding.cancelText.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // onConfirm runs before dismiss, so it can read pendingTheme while the dialog is still
        // showing.
        binding.okText.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    /**
     * The selected icon gets selected_theme and get_started_button, and the unselected one gets
     * unselected_theme. The unselected tint is black under the dark theme and white under the
     * light theme. Example: IS_DARK_THEME true and lightSelected false skip both early returns.
     * The final block then gives light unselected_theme with black and dark selected_theme with
     * get_started_button.
     */
    fun updateThemeSelection(lightSelected: Boolean) {
        // Only a light selection returns early; a dark selection under either theme falls through
        // to the shared block at the end.
        if (MainActivity.IS_DARK_THEME) {
            if (lightSelected) {
                binding.selectThemeLight.setImageResource(R.drawable.selected_theme)
                binding.selectThemeLight.setColorFilter(null)
                binding.selectThemeDark.setImageResource(R.drawable.unselected_theme)
                binding.selectThemeDark.setTint(R.color.black)
                binding.selectThemeLight.setTint(R.color.get_started_button)
                return
            }
        } else if (lightSelected) {
            binding.selectThemeLight.setImageResource(R.drawable.selected_theme)
            binding.selectThemeLight.setTint(R.color.get_started_button)
            binding.selectThemeDark.setImageResource(R.drawable.unselected_theme)
            binding.selectThemeDark.setTint(R.color.white)
            return
        }
        // Reached only when dark is selected; the light icon's tint depends on the running theme.
        binding.selectThemeLight.setImageResource(R.drawable.unselected_theme)
        binding.selectThemeDark.setImageResource(R.drawable.selected_theme)
        binding.selectThemeLight.setTint(if (MainActivity.IS_DARK_THEME) R.color.black else R.color.white)
        binding.selectThemeDark.setTint(R.color.get_started_button)
    }
}
