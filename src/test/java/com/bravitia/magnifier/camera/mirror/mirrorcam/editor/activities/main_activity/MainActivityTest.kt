/*
 * Tests the main screen. It must show the bundled template categories, frames and templates, and
 * its theme dialog must switch to dark mode and store that choice. The lists can fill after setup
 * returns, so launch polls the static MainActivity.framesList and categories before any view is
 * read. AppCompatDelegate keeps the default night mode for the whole process, so the theme test
 * puts it back to light at its end.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Idles the main looper up to 100 times, with 20 ms sleeps, until both static lists hold data.
     * After that it returns the activity anyway, so an empty list shows up as a failed count in
     * the test.
     */
    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (MainActivity.framesList.isNotEmpty() && MainActivity.categories.isNotEmpty()) return activity
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun showsTheBundledTemplateCategoriesAndFrames() {
        val activity = launch()
        val categories = activity.findViewById<RecyclerView>(R.id.templateCategories)
        // Measuring and laying out the list with fixed bounds makes the RecyclerView bind its
        // first holders, so findViewHolderForAdapterPosition(0) is not null.
        categories.measure(0, 0); categories.layout(0, 0, 1000, 200)
        assertEquals(2, categories.adapter!!.itemCount)
        val first = categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.categoryName)
        assertEquals("Love", first.text)
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.framesList).adapter!!.itemCount)
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.templatesList).adapter!!.itemCount)
        // The first frame's thumbnail URL must start with the fixed server base and Beauty_Frames
        // folder asserted here.
        assertTrue(MainActivity.framesList[0].thumb.startsWith("http://127.0.0.1:8080/Beauty_Frames/"))
    }

    @Test
    fun themeDialogSwitchesToDarkAndStoresIt() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.themeButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val light = dialog.findViewById<ImageView>(R.id.selectThemeLight)
        // createdFromResId shows which drawable resource the light option holds, which proves
        // light is marked as selected before the switch.
        assertEquals(R.drawable.selected_theme, shadowOf(light.drawable).createdFromResId)
        dialog.findViewById<android.view.View>(R.id.selectThemeDark).performClick()
        dialog.findViewById<android.view.View>(R.id.okText).performClick()
        // Runs whatever the OK click posted before the preference, the static flag and the night
        // mode are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("NIGHT_MODE", false))
        assertTrue(MainActivity.IS_DARK_THEME)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Puts the global night mode back to light so later tests in the same process do not start
        // dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
