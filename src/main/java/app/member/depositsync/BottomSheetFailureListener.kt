/*
 * Logs a fixed error line when a task fails, dropping the exception details.
 */
package app.member.depositsync

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object BottomSheetFailureListener : OnFailureListener {
	override fun onFailure(it: Exception) {
		Log.e("TAG WD", "setupBottomSheet: gagal")
	}
}
