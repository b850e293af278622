/*
 * Logs one fixed error message; the exception itself is neither logged nor rethrown.
 */
package app.member.depositsync

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object DepositFailureLogger: OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.e("TAG WD", "setupBottomSheet: gagal depo using claim date" )
    }
}
