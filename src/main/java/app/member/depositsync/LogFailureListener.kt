/*
 * Logs one fixed error line for any failure and leaves out the exception passed in.
 */
package app.member.depositsync

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object LogFailureListener : OnFailureListener {

    override fun onFailure(it: Exception) {
        Log.e("TAG WD", "setupBottomSheet: gagal")
    }
}
