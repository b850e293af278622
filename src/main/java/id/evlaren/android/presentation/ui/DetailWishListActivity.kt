/*
 * Shows a single withdrawal's detail: the date and total come from intent extras, and the list of
 * entries is read from Firestore. The lookup is members/{stored phone number}/withdraw/{"id"
 * extra}. Only the complete listener handles the result, turning each map in the "mofits" array
 * into a MofitModel in items and then attaching a RecyclerView adapter. The success and failure
 * listeners do nothing.
 */
package id.evlaren.android.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.deposit.adapter.DetailWithdrawAdapter
import app.deposit.model.MofitModel

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import id.evlaren.android.R
import id.evlaren.android.helper.Preferences

class DetailWishListActivity : AppCompatActivity() {
    private val membersCollection: CollectionReference = FirebaseFirestore.getInstance().collection("members")
    val items: MutableList<MofitModel> = mutableListOf()

    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        // Back always goes to WishListActivity with CLEAR_TOP, plays the left-in/right-out slide
        // and finishes this screen, instead of simply popping the stack.
        val intent =
            Intent(this@DetailWishListActivity, WishListActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_wish_list)
        val dateWithdrawTv = findViewById<TextView>(R.id.date_withdraw_TV)
        // Kotlin string concatenation turns a missing extra into the text "null" rather than
        // failing.
        dateWithdrawTv.text =
            "Tgl Tarik : \n" + intent.getStringExtra("date")
        val totalTarikTv = findViewById<TextView>(R.id.total_tarik_TV)
        totalTarikTv.text =
            "Total Tarik : \n" + intent.getStringExtra("total")

        // The "id" extra is required; the !! throws if the intent lacks it.
        membersCollection.document(Preferences.getMemberID(this).toString()).collection("withdraw")
            .document(intent.getStringExtra("id")!!).get().addOnSuccessListener(
                SuccessListener).addOnFailureListener(FailureListener).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Reached only when the task succeeded; a document that does not exist leaves
                    // the list and the adapter unset.
                    val document = task.result
                    if (document!!.exists()) {
                        // Throws if the "mofits" field is absent, since the cast result is forced
                        // non-null.
                        val mofits: List<Map<String, Any>?> =
                            (document.get("mofits") as List<Map<String, Any>?>?)!!
                        mofits.forEach {
                            // Each entry must have a Timestamp under "a"; a null entry or another
                            // type there throws.
                            val date = it!!["a"] as Timestamp
                            // "b" and "c" go through toString().toInt(), so whole numbers like 5
                            // become 5, while a stored 5.0 becomes the text "5.0" and toInt
                            // throws.
                            val depositActive = it["b"].toString().toInt()
                            val mofit = it["c"].toString().toInt()
                            val mofitModel = MofitModel(date.toDate(), depositActive, mofit)
                            items.add(mofitModel)
                        }
                        // The adapter is set once after every entry has been added, so it gets the
                        // full list.
                        val rv = findViewById<RecyclerView>(R.id.mofit_detaillist)
                        rv.layoutManager = LinearLayoutManager(this)
                        rv.adapter = DetailWithdrawAdapter(
                            items
                        )
                    }
                }
            }

    }

    /**
     * Present only to attach a listener; all result handling happens in the complete listener.
     */
    private object SuccessListener : OnSuccessListener<DocumentSnapshot> {
        override fun onSuccess(snapshot: DocumentSnapshot?) {
            // Nothing to do here; the result is handled on completion
        }
    }

    /**
     * Errors are also seen by the complete listener, where isSuccessful is false and nothing is
     * shown.
     */
    private object FailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            // Failures are ignored
        }
    }
}
