package app.member.depositsync

import android.util.Log
import h.b.a.b.k.e_2

/**
 * A deposits query failure is only logged; the user sees nothing.
 */
object DepositClaimFailureListener : e_2 {
	override fun c(it: Exception) {
		Log.e("TAG WD", "setupBottomSheet: gagal depo using claim date")
	}
}
