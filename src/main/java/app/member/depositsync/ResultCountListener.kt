/*
 * Writes the query's document count into the shared IntRef; a null result leaves the previous
 * value untouched.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

/** Sets result count. */
class ResultCountListener(val target: kotlin.jvm.internal.Ref.IntRef) : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(query: QuerySnapshot?) {
		if (query != null) {
			target.element = query.size()
		}
	}
}
