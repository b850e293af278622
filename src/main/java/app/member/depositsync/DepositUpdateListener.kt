/*
 * Handles the claim-count result for one deposit. A successful, non-null result stores its size on
 * the activity. It then either sets the deposit's status to InActive in Firestore, or adds the
 * deposit's amount to the activity's running total and redraws that total. A failed task changes
 * nothing.
 */
package app.member.depositsync

import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.R
import id.evlaren.android.helper.Preferences
import id.evlaren.android.helper.Utilities
import id.evlaren.android.presentation.ui.MainActivity
import java.util.Calendar

class DepositUpdateListener(private val activity: MainActivity, private val amount: Double, private val depositId: String) :
    OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful && task.result != null) {
            val size = task.result!!.size()
            // Each completed query overwrites this value, so with several deposits it holds
            // whichever count arrived last.
            activity.pendingCount = size
            // Remaining claims, e.g. 140 results leave 10. 150 results or more close the deposit;
            // fewer add the amount.
            val claimsLeft = 150-size

            // Once all 150 claims are used up the deposit is marked inactive
            if (claimsLeft <= 0){
                // The target is the member's deposits subcollection, keyed by the member id from
                // Preferences and this deposit's id.
                activity.membersCollection.document(Preferences.getMemberID(activity).toString())
                    .collection("deposits")
                    .document(depositId)
                    .update(
                        mapOf(
                            "depo_status" to "InActive",
                            "update_at" to Calendar.getInstance().time
                        )
                    )
            }else{
                // The total accumulates across listeners: starting from 0, deposits of 250000 and
                // 100000 that are both under the limit give 350000.
                activity.totalDeposit = activity.totalDeposit.plus(amount)
                val totalDeposit = activity.findViewById<TextView>(R.id.total_depo_money_tv)
                totalDeposit.text = Utilities.formatRupiah(activity.totalDeposit)
            }
        }
    }
}
