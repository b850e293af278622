package app.member.depositsync

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import h.b.a.b.k.f_2
import h.b.a.b.k.h0
import h.b.a.b.k.j_2
import h.b.c.r.f0.u0
import h.b.c.r.f0.w0
import h.b.c.r.f0.x0
import id.evlaren.android.R
import id.evlaren.android.presentation.ui.RegisterActivity
import java.util.Collections

/** Listens for phone number availability check. Proceeds to registration only if phone number not registered. */
class PhoneNumberCheckListener(
	val activity: RegisterActivity,
	val phoneNumber: String,
	val data: kotlin.collections.HashMap<String, Any>,
	val nik: String
) : f_2<Any?> {
	override fun d(t: Any?) {
		val documentSnapshot = t as h.b.c.r.g_2
		// Any non-null c() stops registration here: nothing is written, and the progress holder is
		// hidden.
		if (documentSnapshot.c() != null) {
			Toast.makeText(activity, activity.getString(R.string.phone_number_registered), Toast.LENGTH_LONG).show()
			val progressBar = activity.findViewById<ConstraintLayout>(R.id.progressBarHolderRegisterCL)
			progressBar.visibility = View.GONE
		} else {
			// Parse the member data into a set mutation for the phone number document and write it.
			val document = activity.colRef.m(phoneNumber)
			val options = h.b.c.r.y.c
			h.b.a.c.a.v(data, "Provided data must not be null.")
			h.b.a.c.a.v(options, "Provided options must not be null.")
			val parsedData: w0
			// The merge branch always produces a field mask; the Set branch leaves it null, which
			// selects m_2 below.
			if (options.a_4) {
				val dataReader = document.b.f
				val fieldMask = options.b
				val accumulator = u0(x0.MergeSet)
				val fields = dataReader.a(data, accumulator.a())
				if (fieldMask != null) {
					// Every field of the mask must be set or transformed by the input data.
					for (field in fieldMask.a_4) {
						val covered = accumulator.b.any { field.v(it) } || accumulator.c.any { field.v(it.a) }
						if (!covered) {
							// The error message names the first field of the mask that the input
							// does not cover.
							throw IllegalArgumentException("Field '${field.k()}' is specified in your field mask but not in your input data.")
						}
					}
					// Only transforms on masked fields are kept; the others are dropped without an
					// error.
					val transforms = ArrayList<h.b.c.r.h0.r.d>()
					for (transform in accumulator.c) {
						if (fieldMask.a_4.any { it.v(transform.a) }) {
							transforms.add(transform)
						}
					}
					parsedData = w0(fields, fieldMask, Collections.unmodifiableList(transforms))
				} else {
					// Without an explicit mask, the mask is built from every field the input data
					// set.
					parsedData = w0(fields, h.b.c.r.h0.r.c_2(accumulator.b), Collections.unmodifiableList(accumulator.c))
				}
			} else {
				val dataReader = document.b.f
				val accumulator = u0(x0.Set)
				val fields = dataReader.a(data, accumulator.a())
				parsedData = w0(fields, null, Collections.unmodifiableList(accumulator.c))
			}
			val client = document.b.h_4
			val key = document.a_4
			val precondition = h.b.c.r.h0.r.k_2.c
			val mutations = ArrayList<h.b.c.r.h0.r.e_2>()
			val mask = parsedData.b
			// With a mask, j_2 is used; without one, m_2 is used. Both share the same
			// precondition.
			if (mask != null) {
				mutations.add(h.b.c.r.h0.r.j_2(key, parsedData.a, mask, precondition))
			} else {
				mutations.add(h.b.c.r.h0.r.m_2(key, parsedData.a, precondition))
			}
			// Transforms go in a second mutation on the same key, sent in the same call as the
			// first.
			if (!parsedData.c.isEmpty()) {
				mutations.add(h.b.c.r.h0.r.n(key, parsedData.c))
			}
			val task = client.c(mutations).i(h.b.c.r.k0.m_2.a, h.b.c.r.k0.v.b) as h0<*>
			// The ktp upload starts only after this write succeeds; if it fails, no photo is
			// uploaded.
			task.g(j_2.a, KtpUploadSuccessListener(this))
			task.e(j_2.a, RegistrationFailureListener(this))
		}
	}
}
