/*
 * Routes splash-screen clicks by kind. Kind 0 opens login, kind 2 opens the package list, and kind
 * 1 opens registration as the top of a cleared task and closes the splash screen.
 */
package id.evlaren.android.presentation.ui

import android.content.Intent
import android.view.View

import app.member.navigation.AppUtils

import id.evlaren.android.R

class SplashClickListener(private val kind: Int, private val owner: SplashActivity): View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> AppUtils.openLogin(owner)
			1 -> {
				// Clearing activities above RegisterActivity and then finishing below keeps the
				// splash screen out of the back stack.
				val flags = AppUtils.combineFlags(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP)
				val intent = Intent(owner, RegisterActivity::class.java)
				intent.flags = flags
				owner.startActivity(intent)
				owner.overridePendingTransition(R.anim.right_in, R.anim.left_out)
				owner.finish()
			}
			2 -> AppUtils.openPackageList(owner)
			else -> throw NullPointerException()
		}
	}
}
