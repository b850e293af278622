/*
 * Failure listener that drops the exception without logging or other handling.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnFailureListener

object EmptyFailureListener: OnFailureListener {
    override fun onFailure(exception: Exception) {
    }

}
