package app.member.depositsync

import android.net.Uri
import android.text.TextUtils
import h.b.a.b.k.f_2
import h.b.c.y.e0
import h.b.c.y.g_2

/** Uploads the ktp photo once the registration data has been saved. */
class KtpUploadSuccessListener(val owner: PhoneNumberCheckListener) : f_2<Any?> {
	/**
	 * This runs only as the success listener of the member write in PhoneNumberCheckListener.
	 */
	override fun d(t: Any?) {
		val storageRef = owner.activity.storageRef
		// The same nik always maps to the same path, e.g. KTP/123.jpg.
		val fileName = "KTP/${owner.nik}.jpg"
		require(!TextUtils.isEmpty(fileName)) { "childName cannot be null or empty" }
		val child = h.b.a.c.a.t0(fileName)
		val fullUri: Uri = storageRef.f.buildUpon().appendEncodedPath(h.b.a.c.a.y0(child)).build()
		val uploadRef = g_2(fullUri, storageRef.g)

		val filePath = owner.activity.filePath
		h.b.a.b.c.a.e(true, "uri cannot be null")
		val uploadTask = e0(uploadRef, null, filePath, null)
		if (uploadTask.z(2, false)) {
			uploadTask.C()
		}

		val successListener = RegistrationSuccessHandler(this)
		// On success, registration continues in RegistrationSuccessHandler; on failure, a toast
		// appears and the progress holder is hidden.
		uploadTask.b_3.a(null, null, successListener)

		val failListener = KtpUploadFailureListener(this)
		uploadTask.c.a(null, null, failListener)

		uploadTask.f.a(null, null, IgnoreUploadEventListener)
	}
}
