/*
 * Counts the claims dated between a deposit's date and now. It then hands the count, the deposit's
 * amount and its id to DepositUpdateListener, which decides what happens to the deposit.
 */
package app.member.depositsync

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import id.evlaren.android.presentation.ui.MainActivity
import java.util.Calendar

class ClaimSubmitter(
    private val listener: MainActivity.DepositsListener,
    private val depositDate: Timestamp,
    private val depositSnapshot: QueryDocumentSnapshot,
) {
    suspend fun submit() {
        val activity = listener.activity
        // The amount is read as text and then parsed, so both a stored number and a numeric string
        // are accepted.
        val depositAmount = depositSnapshot.data["depo_amount"].toString().toDouble()
        val depositId: String = depositSnapshot.id

        val currentTime = Calendar.getInstance().time
        // The range includes the deposit date and excludes the current moment, and both bounds
        // filter on claim_date.
        val queryToday: Query = activity.claimCollection.whereLessThan("claim_date", currentTime)
            .whereGreaterThanOrEqualTo("claim_date",depositDate)
        queryToday.get()
            .addOnSuccessListener(NoOpSuccessListener)
            .addOnFailureListener(IgnoredExceptionListener)
            .addOnCompleteListener(DepositUpdateListener(activity,depositAmount, depositId))
    }
}
