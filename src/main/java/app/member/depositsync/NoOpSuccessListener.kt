/*
 * Success listener that discards the query result; a null result is accepted.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

/** Succeeds silently. */
object NoOpSuccessListener : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(result: QuerySnapshot?) {
	}
}
