package app.member.depositsync

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date

/** Queries the claims by claim date for one deposit and refreshes the mofit total. */
class ClaimsLoadCoroutine(val parent: DepositSnapshotListener, val claimDate: Date, val amount: Int) {
	suspend operator fun invoke() {
		val activity = parent.owner.activity
		@Suppress("UNCHECKED_CAST")
		val query = activity.claimCollection.whereLessThan("claim_date", parent.claimDate)
			.whereGreaterThanOrEqualTo("claim_date", claimDate).orderBy("claim_date").get() as Task<QuerySnapshot>
		// Records take the parent's claim date, not this deposit's date, so they group by claim.
		val loadListener = WithdrawRecordListener<QuerySnapshot>(activity, amount, parent.claimDate)
		query.addOnSuccessListener(loadListener)
		query.addOnFailureListener(BottomSheetFailureListener)
		// Each completion rebuilds the mofit total from all withdrawItems gathered so far.
		query.addOnCompleteListener(MofitListCompleteListener<QuerySnapshot>(activity))
	}
}
