/*
 * Rebuilds activity.items from a deposit snapshot. Deposits whose status is not "Active" are added
 * at once with remaining "0" and status "InActive". Each Active deposit goes to
 * DepositItemCoroutine and is added only when its claim count query completes, so those rows
 * arrive later and in completion order, not snapshot order. A null snapshot changes nothing. An
 * empty snapshot clears the list and shows it empty.
 */
package app.member.depositsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deposit.adapter.DepositAdapter
import app.deposit.model.DepositModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.DepositActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DepositListUpdater(val activity: DepositActivity): OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(result: QuerySnapshot?) {
        if (result != null) {
            // Clearing first drops rows from earlier calls before this snapshot's rows are added.
            activity.items.clear()
            if(result.size() > 0){
                for(doc in result){
                    // Only the exact string "Active" matches; a missing status or any other value
                    // takes the inactive branch.
                    if(doc.data["depo_status"] == "Active"){
                        val depositDate = doc.data["depo_date"] as Timestamp
                        // Active deposits are listed once their claims have been counted
                        GlobalScope.launch {
                            DepositItemCoroutine(
                                this@DepositListUpdater,
                                depositDate,
                                doc
                            ).run()
                        }
                    }else{
                        // The cast throws if depo_date is missing or not a Timestamp.
                        val depositDate = doc.data["depo_date"] as Timestamp

                        activity.items.add(
                            DepositModel(
                                doc.id,
                                depositDate,
                                doc.data["depo_amount"].toString(),
                                "0",
                                "InActive"
                            )
                        )

                        // A new adapter over the same items list is attached after each added row,
                        // so the view shows every row added so far.
                        activity.findViewById<RecyclerView>(R.id.list_deposit_member).apply {
                            layoutManager = LinearLayoutManager(activity)
                            adapter = DepositAdapter(activity.items){}
                        }
                    }
                }
            }else{
                activity.items.clear()
                activity.findViewById<RecyclerView>(R.id.list_deposit_member).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = DepositAdapter(activity.items){}
                }
            }
        }
    }
}
