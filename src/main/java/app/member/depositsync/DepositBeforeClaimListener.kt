/*
 * For each deposit dated before the owner's claim date, reads the deposit's date and integer
 * amount. It then launches a MofitClaimQueryCoroutine on GlobalScope, one per deposit, so their
 * queries run independently.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class DepositBeforeClaimListener(
    val owner: ClaimDepositQuery,
    val claimDate: Date
): OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot) {
        for (deposit in result){
            val date = (deposit.data["depo_date"] as Timestamp).toDate()
            // The amount goes through toString, so a missing field becomes "null" and toInt throws
            // NumberFormatException, as does any non-integer text.
            val amount = deposit.data["depo_amount"].toString().toInt()
            GlobalScope.launch { MofitClaimQueryCoroutine(this@DepositBeforeClaimListener, date, amount).run() }
        }
    }

}
