/*
 * Failure listener that swallows the exception with no logging or UI.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnFailureListener

/** Ignores the exception. */
object IgnoredExceptionListener : OnFailureListener {
	override fun onFailure(it: Exception) {
	}
}
