/*
 * Failure listener with an empty body; exceptions are neither logged nor shown.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnFailureListener

object SilentExceptionListener : OnFailureListener {
	override fun onFailure(it: Exception) {
	}
}
