/*
 * Robolectric checks of the splash screen's navigation. Clicking each of its three buttons must
 * start that button's screen and finish the splash. A stored login status must send it to
 * MainActivity without a click. assertOpened reads the next activity the splash started and
 * compares its class name.
 */
package id.evlaren.android

import android.view.View
import org.robolectric.RuntimeEnvironment
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.ChoosePackageActivity
import id.evlaren.android.presentation.ui.LoginActivity
import id.evlaren.android.presentation.ui.MainActivity
import id.evlaren.android.presentation.ui.RegisterActivity
import id.evlaren.android.presentation.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun eachButtonOpensItsScreen() {
        val screens = mapOf(
            R.id.login_splash_btn to LoginActivity::class.java,
            R.id.register_splash_btn to RegisterActivity::class.java,
            R.id.see_list_package_tv to ChoosePackageActivity::class.java
        )
        for ((button, screen) in screens) {
            // A fresh splash for each button, since a click finishes the one it was made on.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            splash.findViewById<View>(button).performClick()
            assertOpened(splash, screen)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun loggedInMemberGoesStraightHome() {
        // Set before the activity is built, so the status is already stored when setup creates it.
        Preferences.setloginStatus(RuntimeEnvironment.getApplication(), true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertOpened(splash, MainActivity::class.java)
    }
}
