/*
 * Completion listener that only logs a fixed line, whether the query succeeded or failed; the
 * result is never read.
 */
package app.member.depositsync

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

object MofitWithdrawLogListener : OnCompleteListener<QuerySnapshot> {
	override fun onComplete(it: Task<QuerySnapshot>) {
		Log.e("TAG WD", "getListMofitWithdrawed: masuk on complete 1")
	}
}
