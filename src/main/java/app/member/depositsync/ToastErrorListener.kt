package app.member.depositsync

import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

/** Displays the exception message in a toast. */
class ToastErrorListener(val context: Context) : OnFailureListener {
	override fun onFailure(ex: Exception) {
		// The raw exception text is shown, with no fallback string.
		Toast.makeText(context, ex.message, Toast.LENGTH_SHORT).show()
	}
}
