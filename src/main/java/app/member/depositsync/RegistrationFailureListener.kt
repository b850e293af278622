/*
 * Attached to the member document write in PhoneNumberCheckListener; on failure it shows the
 * registration failed toast and hides the progress holder, so the ktp upload never starts.
 */
package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnFailureListener
import id.evlaren.android.R

/** Listens for registration failure. */
class RegistrationFailureListener(val owner: PhoneNumberCheckListener) : OnFailureListener {
	override fun onFailure(ex: Exception) {
		Toast.makeText(owner.activity, owner.activity.getString(R.string.registration_failed), Toast.LENGTH_SHORT).show()
		val progressBar = owner.activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
		progressBar.visibility = View.GONE
	}
}
