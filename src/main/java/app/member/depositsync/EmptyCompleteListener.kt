/*
 * Completion listener for QuerySnapshot tasks that does nothing, whatever the task's outcome.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

object EmptyCompleteListener: OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
    }

}
