/*
 * Runs after the member document is written and uploads the photo at photoUri to KTP/<nik>.jpg in
 * storage, attaching success, failure and no-op progress listeners to that upload.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener

/** Uploads the ktp photo once the registration data has been saved. */
class KtpUploadSuccessListener(val owner: PhoneNumberCheckListener) : OnSuccessListener<Any?> {
	override fun onSuccess(t: Any?) {
		val storageRef = owner.activity.storageReference
		val fileName = "KTP/${owner.nik}.jpg"

		val filePath = owner.activity.photoUri
		// photoUri must be set before registration starts, or !! throws here.
		val uploadTask = storageRef.child(fileName).putFile(filePath!!)

		val successListener = RegistrationSuccessHandler(this)
		uploadTask.addOnSuccessListener(successListener)

		val failListener = KtpUploadFailureListener(this)
		uploadTask.addOnFailureListener(failListener)

		uploadTask.addOnProgressListener(IgnoreUploadEventListener)
	}
}
