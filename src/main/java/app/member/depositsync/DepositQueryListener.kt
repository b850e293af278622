package app.member.depositsync

import android.content.Context
import h.b.a.b.k.f_2
import h.b.a.b.k.h0
import h.b.a.b.k.j_2
import h.b.c.r.w
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.MainActivity

class DepositQueryListener(val activity: MainActivity, val context: Context) : f_2<Any?> {
	override fun d(t: Any?) {
		val response = (t as w).iterator()
		while (response.hasNext()) {
			val map = response.next().c()
			// The cast throws if claim_date is missing or holds another type.
			val claimDate = (map["claim_date"] as h.b.c.j_2).k()
			@Suppress("UNCHECKED_CAST")
			val depositsQuery = activity.membersCollection
				.m(Preferences.getMemberID(context)!!)
				.a("deposits")
				.k(h.b.c.r.j_2.a("depo_date"), h.b.c.r.f0.t.a.LESS_THAN, claimDate)
				.a() as h0<w>
			// Each claim gets its own deposits query and listener carrying its date.
			val loadListener = DepositSnapshotListener(this, claimDate)
			depositsQuery.g(j_2.a, loadListener)
			depositsQuery.e(j_2.a, DepositClaimFailureListener)
			depositsQuery.q(NoOpCompleteListener)
		}
	}
}
