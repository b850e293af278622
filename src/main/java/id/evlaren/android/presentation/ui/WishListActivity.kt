/*
 * Lists the member's withdrawals. It reads the withdraw subcollection and turns each document into
 * a WithdrawModel, whose total is the sum of the c values in its mofits array. The models are
 * shown in a RecyclerView. Tapping a row opens the detail screen, passing the id, a formatted date
 * and a formatted total, and finishes this list. Back returns home through AppUtils.
 */
package id.evlaren.android.presentation.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.deposit.adapter.WithdrawAdapter
import app.deposit.model.WithdrawModel
import app.member.navigation.AppUtils
import app.member.depositsync.ToastErrorListener

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences
import id.evlaren.android.helper.Utilities

class WishListActivity : AppCompatActivity() {
    private val membersCollection = FirebaseFirestore.getInstance().collection("members")
    val items: MutableList<WithdrawModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wish_list)

        // items is cleared at the start of each success, so a repeated delivery replaces the rows
        // instead of doubling them.
        membersCollection.document(Preferences.getMemberID(this)!!).collection("withdraw").get()
            .addOnSuccessListener { result ->
                items.clear()
                // For example, mofits [{c: 10000}, {c: 12000}] gives a total of 22000.0. A
                // document without mofits gives 0.0 through orEmpty.
                for (doc in result) {
                    // Each entry of mofits holds the mofit paid under "c", as DetailWishListActivity reads it
                    val mofits = doc.data["mofits"] as List<Map<String, Any>?>?
                    val total = mofits.orEmpty().sumOf { it!!["c"].toString().toDouble() }
                    items.add(WithdrawModel(doc.id, doc.data["withdraw_date"] as Timestamp, total))
                }
                // The adapter is built only after items is complete, and it is rebuilt on every
                // successful read.
                val rv = findViewById<RecyclerView>(R.id.list_withdraw_member)
                rv.layoutManager = LinearLayoutManager(this)
                rv.adapter = WithdrawAdapter(items) { openDetail(it) }
            }
            .addOnFailureListener(ToastErrorListener(this))
    }

    /**
     * The extras are formatted here, so the detail screen receives display strings rather than a
     * Timestamp and a number. Back from the detail screen reopens this list, as MemberScreensTest
     * checks.
     */
    private fun openDetail(withdraw: WithdrawModel) {
        val intent = Intent(this, DetailWishListActivity::class.java)
        intent.putExtra("id", withdraw.id)
        intent.putExtra("date", Utilities.dateFormatFirestore(withdraw.tglTarik.toDate()))
        intent.putExtra("total", Utilities.formatRupiah(withdraw.totalTarik))
        startActivity(intent)
        overridePendingTransition(R.anim.right_in, R.anim.left_out)
        finish()
    }

    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        AppUtils.backFromDeposit(this)
    }
}
