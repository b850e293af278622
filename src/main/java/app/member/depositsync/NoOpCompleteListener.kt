package app.member.depositsync

import h.b.a.b.k.d
import h.b.a.b.k.h_2
import h.b.c.r.w

/**
 * Completion is ignored; DepositSnapshotListener handles the results instead.
 */
object NoOpCompleteListener : d<w> {
	override fun a(it: h_2<w>) {

	}
}
