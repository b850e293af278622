package app.member.depositsync

import h.b.a.b.k.h0
import h.b.a.b.k.j_2
import h.b.c.r.w
import java.util.Date

/** Queries the claims by claim date for one deposit and refreshes the mofit total. */
class ClaimsLoadCoroutine(val parent: DepositSnapshotListener, val claimDate: Date, val amount: Int) {
	suspend operator fun invoke() {
		val activity = parent.owner.activity
		@Suppress("UNCHECKED_CAST")
		val query = activity.claimCollection.l("claim_date", parent.claimDate)
			.j("claim_date", claimDate).d("claim_date").a() as h0<w>
		// Records take the parent's claim date, not this deposit's date, so they group by claim.
		val loadListener = WithdrawRecordListener<w>(activity, amount, parent.claimDate)
		query.g(j_2.a, loadListener)
		query.e(j_2.a, BottomSheetFailureListener)
		// Each completion rebuilds the mofit total from all withdrawItems gathered so far.
		query.q(MofitListCompleteListener<w>(activity))
	}
}
