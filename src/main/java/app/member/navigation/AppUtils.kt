/*
 * Switches between screens. Each public entry picks a target activity and a direction. The private
 * open() then starts the target with NEW_TASK and CLEAR_TOP, plays a slide matched to the
 * direction, and finishes the caller, so the screen being left does not stay on the back stack.
 * Forward moves slide the new screen in from the right, and back moves slide it in from the left.
 * Only signOut changes any state first: it clears the login flag before leaving.
 */
package app.member.navigation

import android.app.Activity
import android.content.Intent

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.ChoosePackageActivity
import id.evlaren.android.presentation.ui.LoginActivity
import id.evlaren.android.presentation.ui.MainActivity
import id.evlaren.android.presentation.ui.SplashActivity

/**
 * Moves between screens: each move starts the next screen, slides forward or back, and finishes the
 * screen it leaves.
 */
object AppUtils {
    /**
     * Bitwise OR of two flag masks; for example, 0b0100 or 0b0001 gives 0b0101.
     */
    fun combineFlags(first: Int, second: Int): Int = first or second

    private fun open(activity: Activity, screen: Class<out Activity>, forward: Boolean) {
        val intent = Intent(activity, screen)
        intent.flags = combineFlags(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        // The transition is set right after startActivity, so it applies to this switch rather
        // than to a later one.
        if (forward) {
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } else {
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out)
        }
        activity.finish()
    }

    fun openHome(activity: Activity) = open(activity, MainActivity::class.java, true)

    fun openLogin(activity: Activity) = open(activity, LoginActivity::class.java, true)

    fun openPackageList(activity: Activity) = open(activity, ChoosePackageActivity::class.java, true)

    fun finishRegistration(activity: Activity) = open(activity, LoginActivity::class.java, true)

    fun navigateBack(activity: Activity) = open(activity, SplashActivity::class.java, false)

    fun backFromChoosePackage(activity: Activity) = open(activity, SplashActivity::class.java, false)

    fun backFromDeposit(activity: Activity) = open(activity, MainActivity::class.java, false)

    fun signOut(activity: Activity) {
        Preferences.setloginStatus(activity, false)
        open(activity, SplashActivity::class.java, false)
    }
}
