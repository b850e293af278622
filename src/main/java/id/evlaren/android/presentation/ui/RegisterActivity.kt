/*
 * Runs the registration screen. It fills the bank spinner and attaches RegisterClickListener to
 * the KTP image and the submit button. It also takes the camera result: it shows a downsampled
 * preview, then re-encodes the photo as a JPEG under maxImageBytes and writes it over the captured
 * file. RegisterClickListener reads ktpUploaded, membersCollection and the form views from here,
 * so a successful camera result must arrive before the submit checks can pass. A
 * storage-permission grant starts the camera capture again.
 */
package id.evlaren.android.presentation.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

import app.member.navigation.AppUtils

import id.evlaren.android.R
import id.evlaren.android.helper.HintAdapter
import id.evlaren.android.helper.RequestCode
import id.evlaren.android.helper.Utilities

import kotlinx.android.synthetic.main.activity_register.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class RegisterActivity : AppCompatActivity() {

	/**
	 * RegisterClickListener looks up a document in this collection using the phone number as its
	 * id.
	 */
	val membersCollection: CollectionReference = FirebaseFirestore.getInstance().collection("members")
	val storageReference: StorageReference = FirebaseStorage.getInstance().reference

	val bankNames = ArrayList<String>()

	// 0 until a KTP photo has been taken, 1 afterwards
	var ktpUploaded: Int = 0

	var currentPhotoPath: String = ""

	/**
	 * 350 × 1024 = 358,400 bytes is the size limit for the re-encoded JPEG.
	 */
	val maxImageBytes = 350 * 1024
	/**
	 * The loop lowers this by 5 after each measured pass, and the file is written at the value it
	 * holds afterwards. For example, if quality 99 already fits, the loop exits with 94, and 94 is
	 * written.
	 */
	var jpegQuality = 99
	var photoFile: File? = null
	var photoUri: Uri? = null

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		// A cancelled capture or any other request code falls through to the failure toast at the
		// end.
		if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_TAKE_PICTURE_CAMERA) {
			if (Utilities.filePath != null) {
				ktpUploaded = 1
				upload_id_register_tv.visibility = View.GONE
				currentPhotoPath = Utilities.mCurrentPhotoPath
				// The path, URI and file all come from Utilities. The file is then overwritten
				// with the recompressed image below.
				photoUri = Utilities.filePath!!
				photoFile = Utilities.file
				// Get the dimensions of the View
				val targetW = upload_id_register_iv.width
				val targetH = upload_id_register_iv.height

				val bmOptions = BitmapFactory.Options().apply {
					// Get the dimensions of the bitmap
					inJustDecodeBounds = true
					// This first decode only fills outWidth and outHeight, so no pixel memory is
					// allocated.
					BitmapFactory.decodeFile(currentPhotoPath, this)

					val photoW: Int = outWidth
					val photoH: Int = outHeight

					// Determine how much to scale down the image
					val scaleFactor: Int = Math.min(photoW / targetW, photoH / targetH)

					// Decode the image file into a Bitmap sized to fill the View
					inJustDecodeBounds = false
					// For example, a 4000×3000 photo in an 800×600 view gives min(5, 5) = 5.
					// BitmapFactory rounds a sample size down to a power of two, so the image is
					// decoded at 1/4 size.
					inSampleSize = scaleFactor
					inPurgeable = true
				}
				// decodeFile returns null for an unreadable file. In that case nothing is shown
				// and no toast appears, because the return below is still reached.
				BitmapFactory.decodeFile(currentPhotoPath, bmOptions)?.also { bitmap ->
					upload_id_register_iv.setImageBitmap(bitmap)
					try {
						val byteArrayOutputStream = ByteArrayOutputStream()
						// This full-quality encoding only measures the size. Nothing is written
						// here.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
						var streamLength: Int = byteArrayOutputStream.toByteArray().size
						if (streamLength > maxImageBytes) {
							jpegQuality = 99
							// The loop stops once the encoding fits or the quality drops to 10 or
							// below. In the worst case it measures 99, 94, … 14, then breaks at 9,
							// and 9 is the quality written.
							while (streamLength > maxImageBytes) {
								val bmpStream = ByteArrayOutputStream()
								bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bmpStream)
								streamLength = bmpStream.toByteArray().size
								jpegQuality -= 5
								if (jpegQuality <= 10) {
									break
								}
							}
							// The downsampled preview bitmap replaces the original capture on
							// disk, so the saved file is no larger than the view size allows.
							if (photoFile!!.exists()) {
								val fileOutputStream = FileOutputStream(photoFile!!)
								bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fileOutputStream)
								fileOutputStream.flush()
								fileOutputStream.close()
							}
						} else {
							if (photoFile!!.exists()) {
								val fileOutputStream = FileOutputStream(photoFile!!)
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
								fileOutputStream.flush()
								fileOutputStream.close()
							}
						}
					} catch (e: FileNotFoundException) {
						Log.e("TAG", "galleryAddPic: error file = ${e.message}")
					} catch (e: IOException) {
						Log.e("TAG", "galleryAddPic: error IO = ${e.message}")
					}
				}
				// Returning here skips the failure toast for a successful capture.
				return
			}
		}
		Toast.makeText(this, "Gagal upload KTP, mohon coba lagi", Toast.LENGTH_LONG).show()
	}

	override fun onBackPressed() {
		// BackPressHandler runs first. super.onBackPressed is not called, so leaving the screen
		// depends on AppUtils.navigateBack.
		BackPressHandler.handle()
		AppUtils.navigateBack(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_register)
		Firebase.analytics

		bankNames.add("BCA")
		bankNames.add("Mandiri")
		bankNames.add("BRI")
		bankNames.add("Dana - VA Mandiri")
		// "Pilih Bank" is added last. RegisterClickListener rejects this exact text as "no bank
		// chosen".
		bankNames.add("Pilih Bank")

		val bankNameAdapter = HintAdapter(this, android.R.layout.simple_list_item_1, bankNames)
		bank_name_register_sp.adapter = bankNameAdapter
		bank_name_register_sp.setSelection(bankNameAdapter.count)

		// Kind 0 is the camera capture. Kind 1, below, is the submit path. Both receive this
		// activity so they can read its views and fields.
		upload_id_register_iv.setOnClickListener(RegisterClickListener(0, this))

		register_register_btn.setOnClickListener(RegisterClickListener(1, this))
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only the first result is checked. In the request made by RegisterClickListener, that is
		// WRITE_EXTERNAL_STORAGE.
		if (requestCode == RequestCode.PERMISSIONS_WRITE_EXTERNAL_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Utilities.takePictureFromCamera(this, RequestCode.REQUEST_TAKE_PICTURE_CAMERA)
		}
	}

	companion object {
		const val NO_FLAGS: Int = 0
	}
}
