/*
 * Serves as the entry screen. It sends logged-in users home, then wires the login, register and
 * package-list controls to SplashClickListener with kinds 0, 1 and 2.
 */
package id.evlaren.android.presentation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.member.navigation.AppUtils

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_splash)
		Firebase.analytics
		// This activity is not finished here, so the button setup below still runs after openHome.
		if (Preferences.getLoginStatus(this)) {
			AppUtils.openHome(this)
		}

		login_splash_btn.setOnClickListener(SplashClickListener(0, this))

		register_splash_btn.setOnClickListener(SplashClickListener(1, this))

		see_list_package_tv.setOnClickListener(SplashClickListener(2, this))
	}
}
