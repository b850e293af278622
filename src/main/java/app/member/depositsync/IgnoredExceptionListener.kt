package app.member.depositsync

import h.b.a.b.k.e_2

/** Ignores the exception. */
object IgnoredExceptionListener : e_2 {
	/**
	 * Exceptions are swallowed: nothing is logged, shown or rethrown.
	 */
	override fun c(it: Exception) {
	}
}
