/*
 * Signs a member in by phone number and password. A tap on the login button first checks that both
 * fields are filled. It then reads the member document keyed by the phone number and compares the
 * typed password with the stored salted hash. On a match it saves the login status, member ID and
 * name in Preferences and moves to the home screen. Otherwise it shows a toast and stays on this
 * screen. Back goes to the splash screen.
 */
package id.evlaren.android.presentation.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.member.navigation.AppUtils
import app.member.depositsync.ToastErrorListener

import com.google.firebase.firestore.FirebaseFirestore

import id.evlaren.android.R
import id.evlaren.android.helper.Encryptions
import id.evlaren.android.helper.Preferences

class LoginActivity : AppCompatActivity() {
    private val membersCollection = FirebaseFirestore.getInstance().collection("members")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Button>(R.id.login_login_btn).setOnClickListener {
            val phoneNumber = findViewById<EditText>(R.id.phone_login_et).text.toString()
            val password = findViewById<EditText>(R.id.password_login_et).text.toString()
            // isBlank also rejects input made only of whitespace, so no Firestore lookup is
            // started for it.
            if (phoneNumber.isBlank() || password.isBlank()) {
                Toast.makeText(this, "Mohon isi nomor handphone dan password", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The password is stored as a salted hash, as RegisterClickListener writes it
            membersCollection.document(phoneNumber).get()
                .addOnSuccessListener { member ->
                    if (member.exists() && Encryptions().matches(password, member["password"].toString())) {
                        // All three Preferences writes happen before openHome finishes this
                        // screen. The member ID saved here is the one MainActivity and
                        // WishListActivity read back with !!.
                        Preferences.setloginStatus(this, true)
                        Preferences.setMemberID(this, phoneNumber)
                        Preferences.setnameMember(this, member["fullname"].toString())
                        AppUtils.openHome(this)
                    } else {
                        // One toast covers both a missing document and a wrong password, so the
                        // message does not reveal which phone numbers are registered.
                        Toast.makeText(this, "Nomor handphone atau password salah", Toast.LENGTH_LONG).show()
                    }
                }
                .addOnFailureListener(ToastErrorListener(this))
        }
    }

    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        AppUtils.navigateBack(this)
    }
}
