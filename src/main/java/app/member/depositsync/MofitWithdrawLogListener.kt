package app.member.depositsync

import android.util.Log
import h.b.a.b.k.d
import h.b.a.b.k.h_2
import h.b.c.r.w

object MofitWithdrawLogListener : d<w> {
	override fun a(it: h_2<w>) {
		// This only logs; the task result is never read.
		Log.e("TAG WD", "getListMofitWithdrawed: masuk on complete 1")
	}
}
