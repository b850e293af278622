/*
 * Loads the current member's deposits from Firestore when the screen is created. The member
 * document id is the phone number saved in Preferences, and the query covers that document's
 * "deposits" subcollection. The result goes to DepositListUpdater, which is given this activity,
 * and failures go to EmptyFailureListener.
 */
package id.evlaren.android.presentation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.deposit.model.DepositModel
import app.member.depositsync.DepositListUpdater
import app.member.depositsync.EmptyFailureListener
import app.member.navigation.AppUtils

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences

class DepositActivity : AppCompatActivity() {
    private val membersCollection: CollectionReference = FirebaseFirestore.getInstance().collection("members")
    /**
     * Public reference to the "claim_mofit" collection, built when the activity is constructed.
     */
    val claimCollection: CollectionReference = FirebaseFirestore.getInstance().collection("claim_mofit")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)

        // The !! throws if getMemberID returns null; the query is asynchronous, so onCreate
        // returns before any result arrives.
        membersCollection.document(Preferences.getMemberID(this)!!).collection("deposits").get()
            .addOnSuccessListener(DepositListUpdater(this))
            .addOnFailureListener(EmptyFailureListener)

    }

    /**
     * Public mutable state held on the activity instance, so a new instance starts with counter at
     * zero and items empty.
     */
    var counter = 0

    val items: MutableList<DepositModel> = mutableListOf()

    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        AppUtils.backFromDeposit(this)
    }
}
