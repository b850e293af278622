/*
 * Robolectric tests of RegisterActivity. They cover photo capture, which needs storage permission
 * and shrinks the photo, each form check with its message, refusal of a phone number already
 * registered, and a successful registration. A successful registration must store the member, a
 * hashed password and a copy of the photo. Each test starts from an empty store and a fresh
 * activity. Helpers grant permissions and register a camera app, write a noisy JPEG to
 * Utilities.file and deliver the camera result. Another helper fills fields and presses register,
 * returning the latest toast.
 */
package id.evlaren.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.google.firebase.firestore.DocumentSnapshot
import id.evlaren.android.helper.Encryptions
import id.evlaren.android.helper.Utilities
import id.evlaren.android.presentation.ui.LoginActivity
import id.evlaren.android.presentation.ui.RegisterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private lateinit var activity: RegisterActivity

    @Before
    fun start() {
        clearStore()
        // FileProvider keeps the roots of the first test's folders; each test has new ones.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        settle()
    }

    /**
     * Permissions are granted and a camera activity registered before the click, so the click
     * starts the camera for a result instead of asking for permission. The intent returned is that
     * camera request.
     */
    private fun grantAndShoot(): Intent {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        activity.findViewById<View>(R.id.upload_id_register_iv).performClick()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** The camera writes a large noisy photo to the file it was given, then answers OK. */
    private fun takePhoto(camera: Intent = grantAndShoot(), width: Int = 1200, height: Int = 900, pixel: (Random) -> Int = { it.nextInt() }): File {
        // Seed 1 makes the noise the same on every run.
        val random = Random(1)
        // OR-ing in 0xFF shl 24 sets alpha to full, so every pixel is opaque.
        val pixels = IntArray(width * height) { pixel(random) or (0xFF shl 24) }
        Utilities.file!!.outputStream().use {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The photo must start above 350 KB so that the activity has to shrink it.
        assertTrue(Utilities.file!!.length() > 350 * 1024)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        return Utilities.file!!
    }

    private fun fill(vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) activity.findViewById<EditText>(id).setText(text)
    }

    private fun register(): String? {
        activity.findViewById<View>(R.id.register_register_btn).performClick()
        settle()
        return ShadowToast.getTextOfLatestToast()
    }

    private val goodForm = arrayOf(
        R.id.nik_register_et to "3171", R.id.fullname_register_et to "Budi", R.id.address_register_et to "Jakarta",
        R.id.email_register_et to "budi@example.com", R.id.phone_register_et to "0811", R.id.password_register_et to "rahasia",
        R.id.repeat_password_register_et to "rahasia", R.id.account_number_register_et to "123", R.id.account_name_register_et to "Budi"
    )

    @Test
    fun photoNeedsPermissionThenIsShownAndShrunk() {
        activity.findViewById<View>(R.id.upload_id_register_iv).performClick()
        // Without granted permissions, the first click asks for them with request code 200.
        assertEquals(200, shadowOf(activity).lastRequestedPermission.requestCode)

        val camera = grantAndShoot()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri comes from the app's FileProvider, whose authority is the package name.
        assertEquals("id.evlaren.android", output.authority)
        takePhoto(camera)

        assertTrue(activity.findViewById<ImageView>(R.id.upload_id_register_iv).drawable is BitmapDrawable)
        // After the OK result the file must be under 350 KB and still begin with FF D8, the JPEG
        // start-of-image marker.
        val bytes = Utilities.file!!.readBytes()
        assertTrue(bytes.size < 350 * 1024)
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])

        // Black and white noise, drawn at full size, stays above 350 KB at every quality: shrinking stops at quality 10.
        takePhoto(width = 8000, height = 299) { if (it.nextBoolean()) -1 else 0 }
        assertTrue(Utilities.file!!.length() > 350 * 1024)

        // A cancelled capture must give the upload-failed toast.
        shadowOf(activity).receiveResult(grantAndShoot(), Activity.RESULT_CANCELED, null)
        assertEquals("Gagal upload KTP, mohon coba lagi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachCheckStopsWithItsMessage() {
        // The checks run in this order: photo, NIK, email format, password confirmation, then bank
        // choice. Each register() returns the message of the first check that fails.
        assertEquals("Mohon upload KTP", register())
        takePhoto()
        assertEquals("Mohon isi NIK", register())
        fill(*goodForm, R.id.email_register_et to "budi")
        assertEquals(activity.getString(R.string.invalid_email), register())
        fill(R.id.email_register_et to "budi@example.com", R.id.repeat_password_register_et to "lain")
        assertEquals("Konfirmasi password tidak sama", register())
        fill(R.id.repeat_password_register_et to "rahasia")
        assertEquals(activity.getString(R.string.please_choose_bank_first), register())
        // After a failed check the progress overlay must be hidden, and nothing may be stored
        // under 0811.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarHolderRegisterCL).visibility)
        assertFalse(member("0811").get().result.exists())
    }

    @Test
    fun registeredPhoneNumberIsRefused() {
        // A document already stored under 0811 must be left exactly as it was.
        member("0811").set(mapOf("fullname" to "Ani"))
        takePhoto()
        fill(*goodForm)
        // Choosing spinner position 0 passes the bank check, so the phone-number check is reached.
        activity.findViewById<android.widget.Spinner>(R.id.bank_name_register_sp).setSelection(0)
        assertEquals(activity.getString(R.string.phone_number_registered), register())
        assertEquals(mapOf("fullname" to "Ani"), member("0811").get().result.data)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun goodFormStoresMemberAndPhoto() {
        val photo = takePhoto()
        fill(*goodForm)
        // Position 1 must be stored as bank_name Mandiri.
        activity.findViewById<android.widget.Spinner>(R.id.bank_name_register_sp).setSelection(1)
        assertEquals(activity.getString(R.string.registration_success), register())

        val stored: DocumentSnapshot = member("0811").get().result
        val expected = mapOf(
            "nik" to "3171", "fullname" to "Budi", "address" to "Jakarta", "email" to "budi@example.com",
            "phone_number" to "0811", "bank_name" to "Mandiri", "account_number" to "123", "account_name" to "Budi", "account_status" to "Unverified"
        )
        // register_date varies from run to run and password is a salted hash, so both are left out
        // of the exact comparison; the password is checked with matches instead.
        assertEquals(expected, stored.data!!.filterKeys { it != "register_date" && it != "password" })
        assertTrue(Encryptions().matches("rahasia", stored["password"] as String))
        // The photo must be copied byte for byte to storage/KTP/<nik>.jpg under the files
        // directory.
        assertArrayEquals(photo.readBytes(), File(activity.filesDir, "storage/KTP/3171.jpg").readBytes())
        // Success must move to the login screen.
        assertOpened(activity, LoginActivity::class.java)
    }
}
