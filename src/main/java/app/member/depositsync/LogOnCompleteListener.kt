/*
 * Logs one fixed error-level message whenever a query task finishes. It does not check whether the
 * task succeeded or failed.
 */
package app.member.depositsync

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

object LogOnCompleteListener: OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        Log.e("TAG WD", "getListMofitWithdrawed: masuk on complete 1" )
    }

}
