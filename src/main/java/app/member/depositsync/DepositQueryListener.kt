/*
 * Starts the deposit lookup for each claim document returned: every claim's claim_date drives a
 * query for this member's deposits dated before it. Each deposits query gets its own
 * DepositSnapshotListener carrying that claim date, so results from different claims stay apart.
 */
package app.member.depositsync

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.MainActivity

class DepositQueryListener(val activity: MainActivity, val context: Context) : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(claims: QuerySnapshot) {
		val response = claims.iterator()
		while (response.hasNext()) {
			val map = response.next().data
			// A missing or non-Timestamp claim_date makes this cast throw.
			val claimDate = (map["claim_date"] as Timestamp).toDate()
			val depositsQuery = activity.membersCollection
				.document(Preferences.getMemberID(context)!!)
				.collection("deposits")
				.whereLessThan("depo_date", claimDate)
				.get()
			val loadListener = DepositSnapshotListener(this, claimDate)
			depositsQuery.addOnSuccessListener(loadListener)
			depositsQuery.addOnFailureListener(DepositClaimFailureListener)
			depositsQuery.addOnCompleteListener(NoOpCompleteListener)
		}
	}
}
