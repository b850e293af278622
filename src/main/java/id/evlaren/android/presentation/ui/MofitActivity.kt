/*
 * Finds a start date for the member's claim lookup, then reads the claim_mofit records from that
 * date up to 01:00 today. onCreate resets list, items and groupTotal and counts the member's
 * withdraw documents. When that count completes, it reads either the newest withdraw_date or the
 * oldest depo_date into lastDate. Each branch then calls queryClaims, which passes the matching
 * snapshot to ClaimDepositQuery along with this activity.
 */
package id.evlaren.android.presentation.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.deposit.model.DepositActiveModel
import app.deposit.model.MofitModel
import app.member.depositsync.ClaimDepositQuery
import app.member.depositsync.EmptyExceptionListener
import app.member.depositsync.LogOnCompleteListener
import app.member.navigation.AppUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import id.evlaren.android.R
import id.evlaren.android.helper.Preferences
import java.util.ArrayList
import java.util.Calendar

class MofitActivity : AppCompatActivity() {
    val membersRef: CollectionReference = FirebaseFirestore.getInstance().collection("members")
    val claimRef: CollectionReference = FirebaseFirestore.getInstance().collection("claim_mofit")
    val list = ArrayList<DepositActiveModel>()
    val items = ArrayList<MofitModel>()
    var groupTotal = 0
    /**
     * Set by whichever date read in onCreate succeeds; it stays null when the chosen collection is
     * empty or the read fails, and queryClaims then does nothing.
     */
    private var lastDate: Timestamp? = null

    /**
     * Back calls Session.clear and AppUtils.signOut and does not call super, so the default back
     * handling never runs.
     */
    override fun onBackPressed() {
        Session.clear()
        AppUtils.signOut(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mofit)

        items.clear()
        list.clear()
        groupTotal = 0

        // Start from the latest withdrawal if there is one, otherwise from the first deposit
        var withdrawCount = 0
        // getMemberID is force-unwrapped, so a missing member ID throws here before any read
        // starts.
        membersRef.document(Preferences.getMemberID(this)!!).collection("withdraw")
                .get()
                .addOnSuccessListener {
                    if (it != null) withdrawCount = it.size()
                }
                .addOnFailureListener {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
                .addOnCompleteListener {
                    // withdrawCount stays 0 when the read fails, so a failure also falls back to
                    // the first deposit.
                    if (withdrawCount > 0) {
                        // Descending order with limit 1 yields only the newest withdrawal.
                        membersRef.document(Preferences.getMemberID(this@MofitActivity)!!).collection("withdraw")
                                .orderBy("withdraw_date", Query.Direction.DESCENDING)
                                .limit(1)
                                .get()
                                .addOnSuccessListener {
                                    // With limit(1) the snapshot holds zero or one document; with
                                    // zero, lastDate is left null.
                                    it.map {
                                        this@MofitActivity.lastDate = it["withdraw_date"] as Timestamp
                                    }
                                }
                                .addOnFailureListener {
                                    Toast.makeText(this@MofitActivity, it.message, Toast.LENGTH_SHORT).show()
                                }
                                .addOnCompleteListener {
                                    // This runs after success or failure alike, so a failed read
                                    // reaches queryClaims with lastDate still null.
                                    queryClaims()
                                }
                    } else
                        membersRef.document(Preferences.getMemberID(this@MofitActivity)!!).collection("deposits")
                                .orderBy("depo_date", Query.Direction.ASCENDING)
                                .limit(1)
                                .get()
                                .addOnSuccessListener {
                                    // Ascending order with limit 1 makes the earliest deposit date
                                    // the start.
                                    it.map {
                                        this@MofitActivity.lastDate = it["depo_date"] as Timestamp
                                    }
                                }
                                .addOnFailureListener {
                                    Toast.makeText(this@MofitActivity, it.message, Toast.LENGTH_SHORT).show()
                                }
                                .addOnCompleteListener {
                                    queryClaims()
                                }
                }
    }

    // Loads the claims from the last known date up to today at hour 1
    private fun queryClaims() {
        if (lastDate != null) {
            val cal = Calendar.getInstance()
            // At 15:30 the bound becomes 01:00:00.000 of the same day, so claims dated later today
            // are excluded; at 00:30 the bound lies half an hour after now.
            cal.set(Calendar.HOUR_OF_DAY, 1)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            // The range is half-open: a claim dated exactly at lastDate is included, and one at
            // exactly 01:00 today is not.
            val query = claimRef.whereLessThan("claim_date", cal.time)
                    .whereGreaterThanOrEqualTo("claim_date", lastDate!!.toDate())
                    .orderBy("claim_date")

            // Failure and completion go to the shared EmptyExceptionListener and
            // LogOnCompleteListener objects.
            query.get()
                    .addOnSuccessListener ( ClaimDepositQuery(this) )
                    .addOnFailureListener( EmptyExceptionListener )
                    .addOnCompleteListener( LogOnCompleteListener )
        }
    }
}
