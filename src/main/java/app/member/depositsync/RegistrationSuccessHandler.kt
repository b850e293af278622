package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.member.navigation.AppUtils
import com.google.android.gms.tasks.OnSuccessListener
import id.evlaren.android.R

/**
 * owner.owner.activity serves as the context for the toast and the string, and as the view host.
 */
class RegistrationSuccessHandler(
    val owner: KtpUploadSuccessListener
) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.registration_success), Toast.LENGTH_SHORT).show()
        // The progress overlay is hidden before finishRegistration runs.
        owner.owner.activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL).visibility = View.GONE
        AppUtils.finishRegistration(owner.owner.activity)
    }
}
