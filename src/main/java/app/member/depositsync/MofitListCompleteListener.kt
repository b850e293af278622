package app.member.depositsync

import android.widget.TextView
import app.deposit.model.MofitModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.R
import id.evlaren.android.helper.Utilities
import id.evlaren.android.presentation.ui.MainActivity

class MofitListCompleteListener(val activity: MainActivity) : OnCompleteListener<QuerySnapshot> {
	override fun onComplete(task: Task<QuerySnapshot>) {
		// The reset is needed because WithdrawRecordListener also writes groupTotal.
		activity.groupTotal = 0
		// Sum the deposits sharing a claim date; each group yields 1% mofit.
		val sortedItems = activity.depositActiveItems.sortedWith { t, t2 -> compareValues(t.claimDate, t2.claimDate) }
		activity.mofitItems.clear()
		// An empty list has no first date: then no group is added and the total is 0.
		if (sortedItems.isNotEmpty()) {
			var currentDepDate = sortedItems[0].claimDate
			for (item in sortedItems) {
				if (item.claimDate == currentDepDate) {
					activity.groupTotal += item.depositActive
				} else {
					// Integer division truncates, e.g. a group total of 12,345 gives a mofit of 123.
					val mofitItem = MofitModel(currentDepDate, activity.groupTotal, activity.groupTotal * 1/100)
					activity.mofitItems.add(mofitItem)
					activity.groupTotal = 0
					activity.groupTotal += item.depositActive
					currentDepDate = item.claimDate
				}
			}
			// The last group is never closed inside the loop, so it is added here.
			val lastMofitItem = MofitModel(currentDepDate, activity.groupTotal, activity.groupTotal * 1/100)
			activity.mofitItems.add(lastMofitItem)
		}

		var totalMofitAmount = 0
		for (mofit in activity.mofitItems) {
			totalMofitAmount += mofit.mofit
		}

		val tvTotalMofit = activity.findViewById<TextView>(R.id.total_mofit_money_tv)
		tvTotalMofit.text = Utilities.formatRupiah(totalMofitAmount.toDouble())
	}
}
