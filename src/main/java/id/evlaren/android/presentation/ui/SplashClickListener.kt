package id.evlaren.android.presentation.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import app.member.navigation.AppUtils

import id.evlaren.android.R

class SplashClickListener(private val kind: Int, private val owner: Any): View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> AppUtils.openLogin(owner as SplashActivity)
			1 -> {
				val activity: Activity? = owner as SplashActivity?
				if (activity != null) {
					val flags = AppUtils.combineFlags(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP)
					val intent = Intent(activity, RegisterActivity::class.java)
					intent.flags = flags
					activity.startActivity(intent)
					activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
					activity.finish()
				}
			}
			2 -> AppUtils.openPackageList(owner as SplashActivity)
			else -> throw NullPointerException()
		}
	}
}
