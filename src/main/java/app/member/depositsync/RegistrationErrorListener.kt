/*
 * On failure shows the registration failed toast and hides the progress holder, taking the
 * activity directly rather than through PhoneNumberCheckListener.
 */
package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnFailureListener
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.RegisterActivity

/** Listens for registration error. */
class RegistrationErrorListener(val activity: RegisterActivity) : OnFailureListener {
	override fun onFailure(ex: Exception) {
		// Long toast, unlike RegistrationFailureListener's short one.
		Toast.makeText(activity, activity.getString(R.string.registration_failed), Toast.LENGTH_LONG).show()
		val progressBar = activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
		progressBar.visibility = View.GONE
	}
}
