package app.member.depositsync

import android.content.Context
import android.widget.Toast
import h.b.a.b.k.e_2

/** Displays the exception message in a toast. */
class ToastErrorListener(val context: Context) : e_2 {
	override fun c(ex: Exception) {
		// The raw exception text is shown, with no fallback string.
		Toast.makeText(context, ex.message, Toast.LENGTH_SHORT).show()
	}
}
