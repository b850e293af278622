/*
 * Used as the completion listener on each per-claim deposits query; it does nothing.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

object NoOpCompleteListener : OnCompleteListener<QuerySnapshot> {
	override fun onComplete(it: Task<QuerySnapshot>) {

	}
}
