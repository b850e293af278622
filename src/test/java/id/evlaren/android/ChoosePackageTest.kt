/*
 * Robolectric check of the package chooser. Clicking each package button must open a dialog whose
 * template names that package's plan. The copy button must put the template on the clipboard and
 * show a toast. The contact button must show the not-installed toast. Back must open the splash
 * screen.
 */
package id.evlaren.android

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import id.evlaren.android.presentation.ui.ChoosePackageActivity
import id.evlaren.android.presentation.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChoosePackageTest {
    @Test
    fun eachPackageShowsItsTemplateToCopy() {
        val activity = Robolectric.buildActivity(ChoosePackageActivity::class.java).setup().get()
        // Maps each button to its plan name; only the promo package uses plan B. The template is
        // read right after each click because the next click opens a newer dialog.
        val packages = mapOf(
            R.id.promo_package_btn to "PROMO Marketing Plan B", R.id.beginner_package_btn to "PEMULA Marketing Plan A",
            R.id.bronze_package_btn to "BRONZE Marketing Plan A", R.id.silver_package_btn to "SILVER Marketing Plan A",
            R.id.gold_package_btn to "GOLD Marketing Plan A", R.id.platinum_package_btn to "PLATINUM Marketing Plan A"
        )
        for ((button, plan) in packages) {
            activity.findViewById<View>(button).performClick()
            val template = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.format_deposit_tv).text
            assertEquals("Saya ingin deposit paket $plan\nNama lengkap sesuai KTP :\nNIK :\nAlamat sesuai KTP :\nNo. Hp/telp :", template)
        }

        // mapOf keeps insertion order, so after the loop this is the dialog of the platinum
        // package, the last one clicked.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.copy_format_deposit_btn).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(dialog.findViewById<TextView>(R.id.format_deposit_tv).text, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.format_copied), ShadowToast.getTextOfLatestToast())

        // The test environment has no Telegram app, so the expected toast is the not-installed
        // one.
        dialog.findViewById<View>(R.id.contact_owner_deposit_btn).performClick()
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast())

        // Back must lead to the splash screen through AppUtils.
        activity.onBackPressed()
        assertOpened(activity, SplashActivity::class.java)
    }
}
