package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.member.utils.AppUtils
import com.google.android.gms.tasks.OnSuccessListener
import id.evlaren.android.R

/**
 * owner.owner.owner serves as the context for the toast and the string, and as the view host.
 */
class RegistrationSuccessHandler(
    val owner: KtpUploadSuccessListener
) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        Toast.makeText(owner.owner.owner, owner.owner.owner.getString(R.string.registration_success), Toast.LENGTH_SHORT).show()
        // The progress overlay is hidden before finishRegistration runs.
        owner.owner.owner.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL).visibility = View.GONE
        AppUtils.finishRegistration(owner.owner.owner)
    }
}
