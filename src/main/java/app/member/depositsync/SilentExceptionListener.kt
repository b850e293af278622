package app.member.depositsync

import h.b.a.b.k.e_2

/**
 * Failures are dropped with no log, toast or rethrow.
 */
object SilentExceptionListener : e_2 {
	override fun c(it: Exception) {
	}
}
