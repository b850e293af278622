/*
 * For each deposit older than a claim date, reads its date and amount and launches a coroutine
 * that queries claims between the deposit date and that claim date.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.Timestamp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class DepositSnapshotListener(val owner: DepositQueryListener, val claimDate: Date) : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(deposits: QuerySnapshot) {
		val response = deposits.iterator()
		while (response.hasNext()) {
			val deposit = response.next()
			val map = deposit.data
			val depositDate = (map["depo_date"] as Timestamp).toDate()
			// Parsed through its string form, so a missing or non-integer amount throws
			// NumberFormatException.
			val depositAmount = map["depo_amount"].toString().toInt()
			GlobalScope.launch {
				ClaimsLoadCoroutine(this@DepositSnapshotListener, depositDate, depositAmount)()
			}
		}
	}
}
