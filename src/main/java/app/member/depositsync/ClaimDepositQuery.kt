/*
 * For each claim in the snapshot, reads its claim_date and queries the current member's deposits
 * dated strictly before it. It passes each result to DepositBeforeClaimListener along with this
 * object and that date. DepositFailureLogger logs failures, and the completion listener does
 * nothing.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.MofitActivity

class ClaimDepositQuery(val activity: MofitActivity): OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(result: QuerySnapshot) {
        for (claim in result){
            // The field must hold a Timestamp; if it is missing or has another type, the cast
            // throws.
            val date = (claim.data["claim_date"] as Timestamp).toDate()

            // Each claim starts its own query, so three claims mean three independent queries. The
            // !! throws if no member ID is stored.
            activity.membersRef.document(Preferences.getMemberID(activity)!!).collection("deposits")
                .whereLessThan("depo_date", date)
                .get()
                .addOnSuccessListener(DepositBeforeClaimListener(this, date))
                .addOnFailureListener(DepositFailureLogger)
                .addOnCompleteListener(EmptyCompleteListener)
        }
    }

}
