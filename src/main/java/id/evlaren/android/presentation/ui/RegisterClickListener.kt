/*
 * Handles clicks for the two register-screen controls, chosen by kind. Kind 0 starts the camera
 * when both storage permissions are granted. Otherwise it requests them, and RegisterActivity's
 * permission callback restarts the capture. Kind 1 shows the progress overlay, reads every form
 * field and validates them in a fixed order. It stops at the first failure with a toast and hides
 * the overlay again. When everything passes, it hashes the password, builds the member map, and
 * fetches the members document keyed by phone number, handing the map and NIK to
 * PhoneNumberCheckListener.
 */
package id.evlaren.android.presentation.ui

import android.content.pm.PackageManager
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.member.depositsync.PhoneNumberCheckListener
import app.member.depositsync.RegistrationErrorListener

import id.evlaren.android.R
import id.evlaren.android.helper.Encryptions
import id.evlaren.android.helper.RequestCode
import id.evlaren.android.helper.Utilities

import kotlinx.android.synthetic.main.activity_register.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RegisterClickListener(private val kind: Int, private val owner: RegisterActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		when(kind) {
			0 -> {
				// Both permissions must be granted. If either is missing, both are requested
				// together.
				if (ContextCompat.checkSelfPermission(owner, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(owner, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
				) {
					Utilities.takePictureFromCamera(owner, RequestCode.REQUEST_TAKE_PICTURE_CAMERA)
				} else {
					val permission = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
					ActivityCompat.requestPermissions(owner, permission, RequestCode.PERMISSIONS_WRITE_EXTERNAL_STORAGE)
				}
			}
			1 -> {
				// The overlay is shown before validation. Each failing branch hides it. On success
				// it stays visible while the Firestore lookup runs.
				owner.progressBarHolderRegisterCL.visibility = View.VISIBLE
				val nik = owner.nik_register_et.text.toString()
				val fullname = owner.fullname_register_et.text.toString()
				val address = owner.address_register_et.text.toString()
				val email = owner.email_register_et.text.toString()
				val phoneNumber = owner.phone_register_et.text.toString()
				val password = owner.password_register_et.text.toString()
				val repeatPassword = owner.repeat_password_register_et.text.toString()
				val accountNumber = owner.account_number_register_et.text.toString()
				val accountName = owner.account_name_register_et.text.toString()

				val registerDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
				// The date is stored as formatted text using the device's default locale, not as a
				// timestamp.
				val currentRegisterDate = registerDateFormat.format(Date())

				// The checks run top to bottom, so a missing KTP photo is reported before any
				// empty field.
				if (owner.ktpUploaded == 0) {
					Toast.makeText(owner, "Mohon upload KTP", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (nik.isBlank()) {
					Toast.makeText(owner, "Mohon isi NIK", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (fullname.isBlank()) {
					Toast.makeText(owner, "Mohon isi Nama", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (address.isBlank()) {
					Toast.makeText(owner, "Mohon isi Alamat", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (email.isBlank()) {
					Toast.makeText(owner, "Mohon isi email", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					Toast.makeText(owner, owner.getString(R.string.invalid_email), Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (phoneNumber.isBlank()) {
					Toast.makeText(owner, "Mohon isi nomor handphone", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (password.isBlank()) {
					Toast.makeText(owner, "Mohon isi password", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (repeatPassword.isBlank()) {
					Toast.makeText(owner, "Mohon isi konfirmasi password", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else if (password != repeatPassword) {
					Toast.makeText(owner, "Konfirmasi password tidak sama", Toast.LENGTH_LONG).show()
					owner.progressBarHolderRegisterCL.visibility = View.GONE
				} else {
					// A missing spinner or no selection is treated the same as the "Pilih Bank"
					// hint.
					if (owner.bank_name_register_sp != null &&
						owner.bank_name_register_sp.selectedItem != null
					) {
						if (owner.bank_name_register_sp.selectedItem.toString() == "Pilih Bank") {
							Toast.makeText(owner, owner.getString(R.string.please_choose_bank_first), Toast.LENGTH_SHORT).show()
							owner.progressBarHolderRegisterCL.visibility = View.GONE
							// The return leaves onClick entirely, so the account-number and
							// account-name checks are skipped.
							return
						}
					} else {
						Toast.makeText(owner, owner.getString(R.string.please_choose_bank_first), Toast.LENGTH_SHORT).show()
						owner.progressBarHolderRegisterCL.visibility = View.GONE
						return
					}
					if (accountNumber.isBlank()) {
						Toast.makeText(owner, "Mohon isi nomor rekening", Toast.LENGTH_LONG).show()
						owner.progressBarHolderRegisterCL.visibility = View.GONE
					} else if (accountName.isBlank()) {
						Toast.makeText(owner, "Mohon isi nama akun bank", Toast.LENGTH_LONG).show()
						owner.progressBarHolderRegisterCL.visibility = View.GONE
					} else {
						val encryptions = Encryptions()
						// Only the hash goes into the map. The plain password is never placed in
						// the data sent on.
						val encryptedPassword = encryptions.hash(password)
						// The keys become the member's field names. account_status always starts
						// as "Unverified".
						val data = hashMapOf<String, Any>(
							Pair("nik", nik),
							Pair("fullname", fullname),
							Pair("address", address),
							Pair("email", email),
							Pair("phone_number", phoneNumber),
							Pair("password", encryptedPassword),
							Pair("bank_name", owner.bank_name_register_sp.selectedItem.toString()),
							Pair("account_number", accountNumber),
							Pair("account_name", accountName),
							Pair("register_date", currentRegisterDate),
							Pair("account_status", "Unverified")
						)
						// The raw phone-number text is used as the document id. What follows from
						// the lookup result is handled by the two listeners.
						owner.membersCollection.document(phoneNumber).get()
							.addOnSuccessListener(PhoneNumberCheckListener(owner, phoneNumber, data, nik))
							.addOnFailureListener(RegistrationErrorListener(owner))
					}
				}
			}
			else -> throw NullPointerException()
		}
	}
}
