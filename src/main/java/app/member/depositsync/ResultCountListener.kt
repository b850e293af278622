package app.member.depositsync

import h.b.a.b.k.f_2
import h.b.c.r.w

/** Sets result count. */
class ResultCountListener(val target: kotlin.jvm.internal.Ref.IntRef) : f_2<Any?> {
	override fun d(t: Any?) {
		val query = t as w?
		if (query != null) {
			target.element = query.size()
		}
	}
}
