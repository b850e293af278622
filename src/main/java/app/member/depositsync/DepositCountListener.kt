/*
 * Writes the size of a successful snapshot into the shared activity.counter. A null snapshot
 * leaves counter unchanged.
 */
package app.member.depositsync

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.presentation.ui.DepositActivity

class DepositCountListener(
    val activity: DepositActivity
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot?) {
        if (result != null) activity.counter = result.size()
    }

}
