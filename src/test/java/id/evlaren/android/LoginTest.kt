/*
 * Drives LoginActivity against a store holding one member whose password was written through
 * Encryptions.hash. Each outcome is judged by the latest toast. A blank password, a wrong password
 * and an unknown phone number must all keep the screen open with login status false. The right
 * pair must save the login data and open MainActivity. Back then opens the splash screen.
 */
package id.evlaren.android

import android.view.View
import android.widget.EditText
import id.evlaren.android.helper.Encryptions
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.LoginActivity
import id.evlaren.android.presentation.ui.MainActivity
import id.evlaren.android.presentation.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun onlyTheRightPasswordLogsIn() {
        clearStore()
        member("0811").set(mapOf("fullname" to "Budi", "password" to Encryptions().hash("rahasia")))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // attempt fills both fields, taps login and calls settle() so the Firestore lookup can
        // answer. It then returns the latest toast, which may be left over from an earlier
        // attempt.
        fun attempt(phone: String, password: String): String? {
            login.findViewById<EditText>(R.id.phone_login_et).setText(phone)
            login.findViewById<EditText>(R.id.password_login_et).setText(password)
            login.findViewById<View>(R.id.login_login_btn).performClick()
            settle()
            return ShadowToast.getTextOfLatestToast()
        }

        assertEquals("Mohon isi nomor handphone dan password", attempt("0811", ""))
        assertEquals("Nomor handphone atau password salah", attempt("0811", "salah"))
        assertEquals("Nomor handphone atau password salah", attempt("0899", "rahasia"))
        // After three failures the activity must not be finishing, since only a match calls
        // openHome.
        assertFalse(login.isFinishing)
        assertFalse(Preferences.getLoginStatus(login))

        // The return value is ignored here; success is judged by the saved Preferences and the
        // opened screen.
        attempt("0811", "rahasia")
        assertTrue(Preferences.getLoginStatus(login))
        assertEquals("0811", Preferences.getMemberID(login))
        assertEquals("Budi", Preferences.getName(login))
        assertOpened(login, MainActivity::class.java)

        login.onBackPressed()
        assertOpened(login, SplashActivity::class.java)
    }
}
