package app.member.depositsync

import h.b.a.b.k.f_2
import h.b.c.r.w

/** Succeeds silently. */
object NoOpSuccessListener : f_2<Any?> {
	override fun d(t: Any?) {
		// The cast throws for any other type; the result is otherwise unused.
		val documentSnapshot = t as w?
	}
}
