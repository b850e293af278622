/*
 * Home screen for a signed-in member. On creation it reads the member's deposits and withdrawals
 * from Firestore and wires three buttons to the deposit, mofit and wish-list screens. The deposit
 * read hands each active deposit to ClaimSubmitter on its own coroutine. The withdraw read counts
 * its results into an IntRef, and WithdrawDepositLoader continues from that count once the read
 * completes. The mutable fields are public and the activity itself is passed to those listener
 * classes. queryClaims returns without querying until claimTimestamp is set.
 */
package id.evlaren.android.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import app.deposit.model.DepositActiveModel
import app.deposit.model.MofitModel
import app.member.depositsync.ClaimSubmitter
import app.member.depositsync.DepositQueryListener
import app.member.depositsync.MofitWithdrawLogListener
import app.member.depositsync.ResultCountListener
import app.member.depositsync.SilentExceptionListener
import app.member.depositsync.ToastErrorListener
import app.member.depositsync.WithdrawDepositLoader

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.Calendar
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {
    val membersCollection: CollectionReference = FirebaseFirestore.getInstance().collection("members")
    val claimCollection: CollectionReference = FirebaseFirestore.getInstance().collection("claim_mofit")

    var totalDeposit = 0.0
    var pendingCount = 0
    var groupTotal = 0
    val depositActiveItems: MutableList<DepositActiveModel> = mutableListOf()
    val mofitItems: MutableList<MofitModel> = mutableListOf()

    /**
     * Start of the claim range: the newest withdraw_date, else the earliest depo_date.
     */
    var claimTimestamp: Timestamp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The member ID is force-unwrapped, so this screen expects LoginActivity to have saved an
        // ID before openHome.
        val member = membersCollection.document(Preferences.getMemberID(this)!!)
        // Total deposit: each active deposit is added once its claims are counted
        member.collection("deposits").get()
            .addOnSuccessListener(DepositsListener(this))
            .addOnFailureListener(ToastErrorListener(this))

        // Total mofit: counted from the latest withdrawal if there is one, otherwise from the first deposit
        val withdrawCount = Ref.IntRef()
        // The same IntRef goes to both the success listener and the complete listener.
        // WithdrawDepositLoader therefore sees the count ResultCountListener stored, or the
        // IntRef's initial 0 if the read failed.
        member.collection("withdraw").get()
            .addOnSuccessListener(ResultCountListener(withdrawCount))
            .addOnFailureListener(ToastErrorListener(this))
            .addOnCompleteListener(WithdrawDepositLoader(this, withdrawCount, this))

        findViewById<Button>(R.id.deposit_main_btn).setOnClickListener { open(DepositActivity::class.java) }
        findViewById<Button>(R.id.mofit_main_btn).setOnClickListener { open(MofitActivity::class.java) }
        findViewById<Button>(R.id.wish_list_main_btn).setOnClickListener { open(WishListActivity::class.java) }
    }

    /**
     * Unlike AppUtils.open, this sets no flags and does not finish, so home stays on the back
     * stack beneath the opened screen.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
        overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    /**
     * Starts one claim count for each active deposit; DepositUpdateListener then adds it to the total.
     */
    class DepositsListener(val activity: MainActivity) : OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(result: QuerySnapshot) {
            for (doc in result) {
                // Only deposits whose depo_status equals Active go on. Their depo_date must be a
                // Timestamp for the cast below to succeed.
                if (doc.data["depo_status"] == "Active") {
                    val depositDate = doc.data["depo_date"] as Timestamp
                    // Each active deposit gets its own coroutine, so several claim counts run at
                    // once and may finish in any order.
                    GlobalScope.launch { ClaimSubmitter(this@DepositsListener, depositDate, doc).submit() }
                }
            }
        }
    }

    companion object {
        // Loads the claims from claimTimestamp up to today at hour 1, as MofitActivity does
        fun queryClaims(activity: MainActivity, context: Context) {
            // Until a claim start is known, no query runs at all.
            val start = activity.claimTimestamp ?: return
            val cal = Calendar.getInstance()
            // The upper bound is 01:00:00.000 today, local time. Because the bound is exclusive, a
            // claim dated 00:00 today counts but one at 05:00 today does not.
            cal.set(Calendar.HOUR_OF_DAY, 1)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            // Claims in the range [claimTimestamp, today 01:00) come back ordered by ascending
            // claim_date. Failures go to SilentExceptionListener, so they show no toast.
            activity.claimCollection.whereLessThan("claim_date", cal.time)
                .whereGreaterThanOrEqualTo("claim_date", start.toDate())
                .orderBy("claim_date")
                .get()
                .addOnSuccessListener(DepositQueryListener(activity, context))
                .addOnFailureListener(SilentExceptionListener)
                .addOnCompleteListener(MofitWithdrawLogListener)
        }
    }
}
