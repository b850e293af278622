package app.member.depositsync

import java.util.Date

/** Queries the claims by claim date for one deposit and refreshes the mofit total. */
class ClaimsLoadCoroutine(val parent: DepositSnapshotListener, val depositDate: Date, val amount: Int) {
	suspend operator fun invoke() {
		val activity = parent.owner.activity
		val query = activity.claimCollection.whereLessThan("claim_date", parent.claimDate)
			.whereGreaterThanOrEqualTo("claim_date", depositDate).orderBy("claim_date").get()
		// Records take the parent's claim date, not this deposit's date, so they group by claim.
		val loadListener = WithdrawRecordListener(activity, amount, parent.claimDate)
		query.addOnSuccessListener(loadListener)
		query.addOnFailureListener(BottomSheetFailureListener)
		// Each completion rebuilds the mofit total from all depositActiveItems gathered so far.
		query.addOnCompleteListener(MofitListCompleteListener(activity))
	}
}
