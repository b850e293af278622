/*
 * Failure listener that ignores the exception and does nothing.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnFailureListener

object EmptyErrorListener: OnFailureListener {
    override fun onFailure(exception: Exception) {
    }

}
