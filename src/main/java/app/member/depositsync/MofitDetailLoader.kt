/*
 * Builds the per-date profit list from the entries the activity has already collected and ignores
 * the task's own result. Entries in activity.list are sorted by claim date, and runs of equal
 * dates are summed in activity.groupTotal. Each run becomes a MofitModel of date, total and 1%
 * profit in activity.items, which is then bound to the RecyclerView.
 */
package app.member.depositsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.MofitActivity
import app.deposit.adapter.DetailWithdrawAdapter
import app.deposit.model.DepositActiveModel
import app.deposit.model.MofitModel
import java.util.Comparator
import java.util.Date

class MofitDetailLoader(private val activity: MofitActivity) : OnCompleteListener<QuerySnapshot> {

    class DateComparator : Comparator<DepositActiveModel> {
        override fun compare(o1: DepositActiveModel, o2: DepositActiveModel): Int {
            return compareValues(o1.claimDate, o2.claimDate)
        }
    }

    override fun onComplete(it: Task<QuerySnapshot>) {
        activity.groupTotal = 0

        val sortedItems = activity.list.sortedWith(DateComparator())

        // Clearing first means a repeated completion rebuilds the rows instead of appending
        // duplicates.
        activity.items.clear()

        // An empty list has no first date: then no entry is added and the list shows no rows.
        if (sortedItems.isNotEmpty()) {
            var date: Date = sortedItems[0].claimDate

            // Sum the deposits per claim date; each date yields one entry with a 1% profit
            for (item in sortedItems){
                // Dates compare to the millisecond, so entries on the same day with different
                // times form separate groups.
                if (item.claimDate == date){
                    activity.groupTotal = activity.groupTotal.plus(item.depositActive)
                }else{
                    // Integer division truncates: a total of 250 gives 2, and a total of 99 gives
                    // 0.
                    val model = MofitModel(date,activity.groupTotal, (activity.groupTotal*1)/100)
                    activity.items.add(model)

                    activity.groupTotal = 0
                    activity.groupTotal = activity.groupTotal.plus(item.depositActive)
                    date = item.claimDate
                }
            }

            // Adds the last run; for example, entries A:100, A:200, B:50 yield (A,300,3) and
            // (B,50,0).
            val model = MofitModel(date,activity.groupTotal, (activity.groupTotal*1)/100)
            activity.items.add(model)
        }

        activity.findViewById<RecyclerView>(R.id.mofit_detaillist).layoutManager = LinearLayoutManager(activity)
        activity.findViewById<RecyclerView>(R.id.mofit_detaillist).adapter = DetailWithdrawAdapter(activity.items)
    }
}
