// Stand-in for the Kotlin Android Extensions views of activity_register, a compiler plugin that current Kotlin no longer has.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.evlaren.android.R

/**
 * Each access calls findViewById again, whereas Kotlin Android Extensions caches views found
 * inside an activity.
 */
val Activity.upload_id_register_iv: ImageView get() = findViewById(R.id.upload_id_register_iv)
val Activity.upload_id_register_tv: TextView get() = findViewById(R.id.upload_id_register_tv)
val Activity.bank_name_register_sp: Spinner get() = findViewById(R.id.bank_name_register_sp)
val Activity.register_register_btn: Button get() = findViewById(R.id.register_register_btn)
val Activity.progressBarHolderRegisterCL: ConstraintLayout get() = findViewById(R.id.progressBarHolderRegisterCL)
val Activity.nik_register_et: EditText get() = findViewById(R.id.nik_register_et)
val Activity.fullname_register_et: EditText get() = findViewById(R.id.fullname_register_et)
val Activity.address_register_et: EditText get() = findViewById(R.id.address_register_et)
val Activity.email_register_et: EditText get() = findViewById(R.id.email_register_et)
val Activity.phone_register_et: EditText get() = findViewById(R.id.phone_register_et)
val Activity.password_register_et: EditText get() = findViewById(R.id.password_register_et)
val Activity.repeat_password_register_et: EditText get() = findViewById(R.id.repeat_password_register_et)
val Activity.account_number_register_et: EditText get() = findViewById(R.id.account_number_register_et)
val Activity.account_name_register_et: EditText get() = findViewById(R.id.account_name_register_et)
