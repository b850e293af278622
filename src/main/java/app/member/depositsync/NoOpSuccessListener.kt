package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

/** Succeeds silently. */
object NoOpSuccessListener : OnSuccessListener<Any?> {
	override fun onSuccess(t: Any?) {
		// The cast throws for any other type; the result is otherwise unused.
		val documentSnapshot = t as QuerySnapshot?
	}
}
