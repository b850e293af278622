package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.RegisterActivity

/** Listens for phone number availability check. Proceeds to registration only if phone number not registered. */
class PhoneNumberCheckListener(
	val activity: RegisterActivity,
	val phoneNumber: String,
	val data: HashMap<String, Any>,
	val nik: String
) : OnSuccessListener<DocumentSnapshot> {
	override fun onSuccess(documentSnapshot: DocumentSnapshot) {
		// Any non-null data stops registration here: nothing is written, and the progress holder is
		// hidden.
		if (documentSnapshot.data != null) {
			Toast.makeText(activity, activity.getString(R.string.phone_number_registered), Toast.LENGTH_LONG).show()
			val progressBar = activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
			progressBar.visibility = View.GONE
		} else {
			val document = activity.membersCollection.document(phoneNumber)
			val task = document.set(data)
			// The ktp upload starts only after this write succeeds; if it fails, no photo is
			// uploaded.
			task.addOnSuccessListener(KtpUploadSuccessListener(this))
			task.addOnFailureListener(RegistrationFailureListener(this))
		}
	}
}
