package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import h.b.a.b.k.e_2
import id.evlaren.android.R

/** Listens for registration failure. */
class RegistrationFailureListener(val owner: PhoneNumberCheckListener) : e_2 {
	override fun c(ex: Exception) {
		// This reports the failed member write; the ktp upload never starts on this path.
		Toast.makeText(owner.activity, owner.activity.getString(R.string.registration_failed), Toast.LENGTH_SHORT).show()
		val progressBar = owner.activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
		progressBar.visibility = View.GONE
	}
}
