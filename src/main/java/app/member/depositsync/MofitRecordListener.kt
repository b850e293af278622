package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.presentation.ui.MofitActivity
import app.deposit.model.DepositActiveModel
import java.util.Date

class MofitRecordListener(
    private val activity: MofitActivity,
    private val amount: Int,
    private val date: Date
) : OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(queryDocumentSnapshots: QuerySnapshot) {
        val size = queryDocumentSnapshots.size()
        val claimsLeft = 150 - size

        // Resetting to 0 before adding makes groupTotal equal this amount, so each qualifying
        // result appends its own amount and date, not a running total.
        if (claimsLeft > 0) {
            activity.groupTotal = 0
            activity.groupTotal = activity.groupTotal.plus(amount)
            val model = DepositActiveModel(activity.groupTotal, date)
            activity.list.add(model)
        }
    }
}
