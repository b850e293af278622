package app.member.depositsync

import app.deposit.model.DepositActiveModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.presentation.ui.MainActivity
import java.util.Date

/** Records the deposit amount while fewer than 150 claims were found. */
class WithdrawRecordListener(val activity: MainActivity, val amount: Int, val claimDate: Date) : OnSuccessListener<QuerySnapshot> {
	override fun onSuccess(claims: QuerySnapshot) {
		val claimsLeft = 150 - claims.size()
		// Only results with fewer than 150 entries record anything; 150 or more leaves
		// depositActiveItems unchanged.
		if (claimsLeft > 0) {
			activity.groupTotal = 0
			// groupTotal is reset first, so the record holds exactly amount, e.g. 0 + 500 = 500.
			activity.groupTotal += amount
			val depositActive = DepositActiveModel(activity.groupTotal, claimDate)
			activity.depositActiveItems.add(depositActive)
		}
	}
}
