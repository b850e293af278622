/*
 * Handles a failed ktp photo upload that follows a saved member document: logs the error with its
 * cause, shows the upload failure toast and hides the registration progress holder.
 */
package app.member.depositsync

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnFailureListener
import id.evlaren.android.R

/** Listens for ktp photo upload failure. */
class KtpUploadFailureListener(val owner: KtpUploadSuccessListener) : OnFailureListener {
	override fun onFailure(it: Exception) {
		Log.e("TAG", "submitRegistration: error = ${it.localizedMessage}", it.cause)
		// owner.owner.activity is the RegisterActivity held by PhoneNumberCheckListener.
		Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.upload_id_failed), Toast.LENGTH_SHORT).show()
		val progressBar = owner.owner.activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
		progressBar.visibility = View.GONE
	}
}
