/*
 * Chooses the start date for claim querying when the incoming task completes, without inspecting
 * that task. If the shared withdrawCount is positive at that moment, it uses the member's latest
 * withdraw_date. Otherwise it uses the earliest depo_date. Either value is stored in
 * activity.claimTimestamp. MainActivity.queryClaims runs on completion of the lookup whether it
 * succeeded or failed, so after a failure or an empty collection it sees the previous
 * claimTimestamp.
 */
package app.member.depositsync

import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.helper.Preferences
import id.evlaren.android.presentation.ui.MainActivity
import kotlin.jvm.internal.Ref

class WithdrawDepositLoader(
    private val activity: MainActivity,
    private val withdrawCount: Ref.IntRef,
    private val context: Context
): OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        // Any withdrawal takes the latest withdraw date, otherwise the earliest deposit date
        if(withdrawCount.element > 0){
            // Descending order with limit(1) returns at most one document, so the loop assigns at
            // most once. A failure shows the exception message as a toast.
            activity.membersCollection.document(Preferences.getMemberID(context)!!).collection("withdraw")
                .orderBy("withdraw_date", Query.Direction.DESCENDING).limit(1).get()
                .addOnSuccessListener {
                    for (item in it) activity.claimTimestamp = item.get("withdraw_date") as Timestamp
                }
                .addOnFailureListener { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                .addOnCompleteListener { MainActivity.queryClaims(activity, context) }
        }else{
            // Ascending order with limit(1) picks the earliest deposit. With no deposits,
            // claimTimestamp stays as it was.
            activity.membersCollection.document(Preferences.getMemberID(context)!!).collection("deposits")
                .orderBy("depo_date", Query.Direction.ASCENDING).limit(1).get()
                .addOnSuccessListener {
                    for (item in it) activity.claimTimestamp = item.get("depo_date") as Timestamp
                }
                .addOnFailureListener { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                .addOnCompleteListener { MainActivity.queryClaims(activity, context) }
        }
    }

}
