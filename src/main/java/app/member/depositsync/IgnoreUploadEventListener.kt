/*
 * Attached to the ktp photo upload in KtpUploadSuccessListener; each progress callback returns at
 * once.
 */
package app.member.depositsync

import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask

/** Ignores photo upload progress. */
object IgnoreUploadEventListener : OnProgressListener<UploadTask.TaskSnapshot> {
	override fun onProgress(snapshot: UploadTask.TaskSnapshot) {
	}
}
