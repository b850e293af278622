/*
 * Failure listener whose onFailure discards the exception and simply returns.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnFailureListener

object EmptyExceptionListener: OnFailureListener {
    override fun onFailure(exception: Exception) {
    }

}
