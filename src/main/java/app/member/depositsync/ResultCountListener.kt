package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

/** Sets result count. */
class ResultCountListener(val target: kotlin.jvm.internal.Ref.IntRef) : OnSuccessListener<Any?> {
	override fun onSuccess(t: Any?) {
		val query = t as QuerySnapshot?
		if (query != null) {
			target.element = query.size()
		}
	}
}
