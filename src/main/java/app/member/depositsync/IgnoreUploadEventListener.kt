package app.member.depositsync

import h.b.c.y.e_2

/** Ignores photo upload progress. */
object IgnoreUploadEventListener : e_2<Any?> {
	override fun a(t: Any?) {
		// The cast throws for any other type; the value is never used.
		val taskState = t as h.b.c.y.e0.b
	}
}
