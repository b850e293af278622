package app.member.depositsync

import h.b.a.b.k.f_2
import h.b.c.r.w
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class DepositSnapshotListener(val owner: DepositQueryListener, val claimDate: Date) : f_2<Any?> {
	override fun d(t: Any?) {
		val qI = t as w
		val response = qI.iterator()
		while (response.hasNext()) {
			val cSI = response.next()
			val map = cSI.c()
			val depoViewDate = (map["depo_date"] as h.b.c.j_2).k()
			// A missing depo_amount becomes the text "null", so toInt throws
			// NumberFormatException.
			val depoViewAmount = map["depo_amount"].toString().toInt()
			// There is one coroutine per deposit, and their completion order is not fixed.
			GlobalScope.launch {
				ClaimsLoadCoroutine(this@DepositSnapshotListener, depoViewDate, depoViewAmount)()
			}
		}
	}
}
