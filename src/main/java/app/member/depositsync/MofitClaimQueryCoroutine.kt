package app.member.depositsync

import java.util.Date

class MofitClaimQueryCoroutine(
    private val parent: DepositBeforeClaimListener,
    private val depositDate: Date,
    private val amount: Int
) {
    /**
     * The two dates differ: parent.claimDate is the claim's date, and depositDate is one deposit's
     * date.
     */
    fun run() {
        val activity = parent.owner.activity
        val date = parent.claimDate
        // The results go to MofitRecordListener with the parent's date, and failures are only
        // logged.
        activity.claimRef
            .whereLessThan("claim_date", date)
            .whereGreaterThanOrEqualTo("claim_date", depositDate)
            .orderBy("claim_date")
            .get()
            .addOnSuccessListener(MofitRecordListener(activity, amount, date))
            .addOnFailureListener(LogFailureListener)
            .addOnCompleteListener(MofitDetailLoader(activity))
    }
}
