/*
 * Gathers shared UI and file helpers: currency and date formatting, a check for whether an app is
 * installed, a deposit-instruction dialog, and camera capture. The dialog's contact button calls
 * intentMessageTelegram, which uses isAppAvailable before launching. takePictureFromCamera calls
 * createImageFile and then stores its results in the object-level fields file, filePath and
 * mCurrentPhotoPath. Those fields are process-wide state that each capture overwrites.
 */
package id.evlaren.android.helper

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import id.evlaren.android.R

import java.io.File
import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utilities {
    /**
     * Holds only the most recently built deposit dialog; each call to showInstructionDeposit
     * replaces it.
     */
    private var dialog: Dialog? = null

    /**
     * Formats the amount as currency under the Indonesian locale, so the symbol, grouping and
     * decimal separators follow that locale.
     */
    fun formatRupiah(number: Double): String {
        val localeID = Locale("in", "ID")
        val formatRupiah = NumberFormat.getCurrencyInstance(localeID)
        return formatRupiah.format(number)
    }


    /**
     * Reports whether a package with this name is installed; a null appName throws at the !!
     * before any lookup.
     */
    fun isAppAvailable(context: Context, appName: String?): Boolean {
        val pm = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which the catch
            // turns into false.
            pm.getPackageInfo(appName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Opens a fixed profile link in the Telegram app only; without that app a short toast is shown
     * and no intent is sent.
     */
    fun intentMessageTelegram(activity: AppCompatActivity) {
        if (isAppAvailable(activity.applicationContext, "org.telegram.messenger")) {
            val uri = "https://telegram.me/example_owner"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.setPackage("org.telegram.messenger")
            activity.startActivity(intent)
        } else Toast.makeText(activity, "Telegram not Installed", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a fresh untitled, cancelable dialog from deposit_dialog, shows the given template
     * text, and wires its copy and contact buttons.
     */
    fun showInstructionDeposit(appCompatActivity: AppCompatActivity, formatDeposit: String) {
        dialog = Dialog(appCompatActivity)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.deposit_dialog)

        val deviceWidth = appCompatActivity.resources.displayMetrics.widthPixels
        val window = dialog!!.window
        // Width is 90% of the screen, cut to an integer; on a 1080 px wide screen that is 972 px,
        // and the height wraps the content.
        window!!.setLayout((deviceWidth * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)

        val formatTV = dialog!!.findViewById<TextView>(R.id.format_deposit_tv)
        formatTV.text = formatDeposit
        val copyButton = dialog!!.findViewById<Button>(R.id.copy_format_deposit_btn)

        copyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clipboard = appCompatActivity.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Format Deposit", formatTV.text)
                clipboard!!.setPrimaryClip(clip)
                Toast.makeText(appCompatActivity, appCompatActivity.getString(R.string.format_copied), Toast.LENGTH_LONG).show()
            }
        })

        val contactButton = dialog!!.findViewById<Button>(R.id.contact_owner_deposit_btn)
        // Hands off to intentMessageTelegram, which performs its own installed-app check.
        contactButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intentMessageTelegram(appCompatActivity)
            }
        })

        dialog!!.show()
    }

    /**
     * Set by createImageFile to the absolute path of the newest temp image; it stays empty until a
     * file has been created.
     */
    var mCurrentPhotoPath: String = ""
    /**
     * Starts the camera for a result only when some activity can handle ACTION_IMAGE_CAPTURE and
     * an image file was created; otherwise it does nothing visible.
     */
    fun takePictureFromCamera(appCompatActivity: AppCompatActivity, code: Int) {
        val imageTakeIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (imageTakeIntent.resolveActivity(appCompatActivity.packageManager) != null) {
            var imageFile: File? = null
            try {
                imageFile = Utilities.createImageFile(appCompatActivity)
            } catch (e: IOException) {
                Log.e("TAG", "takePictureFromCamera: message = " + e.message)
            }
            // Assigned even when creation failed, so file becomes null after a failed attempt.
            file = imageFile
            if (imageFile != null) {
                Log.e("TAG", "takePictureFromCamera: masuk file create")
                if (Build.VERSION.SDK_INT > 19) {
                    filePath = FileProvider.getUriForFile(appCompatActivity,
                        "id.evlaren.android", imageFile)
                } else {
                    filePath = Uri.fromFile(imageFile)
                }
                imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, filePath)

                // The code passed in comes back in the activity's result callback, so the caller
                // can match it.
                appCompatActivity.startActivityForResult(imageTakeIntent, code)
            }
        }
    }

    /**
     * file and filePath hold the last capture target and its URI; each new capture overwrites
     * them.
     */
    var file: File? = null
    var filePath: Uri? = null

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // Create an image file name
        Log.e("TAG", "takePictureFromCamera: masuk create image file")
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique part between the timestamped prefix and the ".jpg" suffix,
        // so two files made in the same second do not clash.
        val image: File = File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )

        // Records the path as a side effect; callers read it from mCurrentPhotoPath, not from the
        // return value alone.
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Formats as two-digit day, short month name and four-digit year, with the US locale fixing
     * English month names.
     */
    fun dateFormatFirestore(date: Date): String {
        val newDate = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return newDate.format(date)
    }
}
