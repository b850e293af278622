/*
 * For one active deposit, counts the claims whose claim_date is at or after the deposit's date and
 * before the current time. DepositCountListener copies that count into activity.counter on
 * success. DepositMemberAdder adds the row on completion, whether the query succeeded or failed,
 * and EmptyErrorListener ignores failures.
 */
package app.member.depositsync

import com.google.firebase.Timestamp
import com.google.firebase.firestore.QueryDocumentSnapshot
import java.util.Calendar

class DepositItemCoroutine(
    private val owner: DepositListUpdater,
    private val depositDate: Timestamp,
    private val depositData: QueryDocumentSnapshot
) {
    fun run() {
        val activity = owner.activity
        val depositId = depositData.id
        // Amount and status stay as strings; missing fields become the text "null".
        val amount = depositData.data["depo_amount"].toString()
        val status = depositData.data["depo_status"].toString()

        // The current time is the exclusive upper bound, so a claim stamped exactly now is not
        // counted.
        val instance = Calendar.getInstance()

        activity.claimCollection
            .whereLessThan("claim_date", instance.time)
            .whereGreaterThanOrEqualTo("claim_date", depositDate)
            .get()
            .addOnSuccessListener(DepositCountListener(activity))
            .addOnFailureListener(EmptyErrorListener)
            .addOnCompleteListener(
                DepositMemberAdder(
                    activity,
                    depositId,
                    depositDate,
                    amount,
                    status
                )
            )
    }
}
