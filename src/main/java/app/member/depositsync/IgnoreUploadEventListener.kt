package app.member.depositsync

import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask

/** Ignores photo upload progress. */
object IgnoreUploadEventListener : OnProgressListener<Any?> {
	override fun onProgress(t: Any?) {
		// The cast throws for any other type; the value is never used.
		val taskState = t as UploadTask.TaskSnapshot
	}
}
