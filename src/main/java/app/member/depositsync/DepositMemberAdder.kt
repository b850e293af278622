/*
 * On completion of a claim-count query, appends one deposit row whose remaining value is 150 minus
 * the claim count. It then attaches a new adapter so the list shows the row.
 */
package app.member.depositsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deposit.adapter.DepositAdapter
import app.deposit.model.DepositModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.DepositActivity

class DepositMemberAdder(
    val activity: DepositActivity,
    val depositId: String,
    val depositDate: Timestamp,
    val amount: String, val status: String
): OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        // The row's own count, as other deposits' queries may write counter in between; counter
        // is read only when this count failed.
        val claimCount = if (task.isSuccessful && task.result != null) task.result!!.size() else activity.counter
        // Worked values: 12 claims give "138", 150 give "0", and 160 give "-10", since nothing
        // clamps the result.
        activity.items.add(
            DepositModel(
                depositId,
                depositDate,
                amount,
                (150 - claimCount).toString(),
                status
            )
        )

        activity.findViewById<RecyclerView>(R.id.list_deposit_member).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = DepositAdapter(activity.items){}
        }
    }

}
