package id.evlaren.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Runs the main looper until the Firestore tasks and the coroutines they start have all answered. */
fun settle() {
    var quiet = 0
    while (quiet < 10) {
        val looper = shadowOf(Looper.getMainLooper())
        if (looper.isIdle) {
            quiet++
            Thread.sleep(20)
        } else {
            quiet = 0
            looper.idle()
        }
    }
}

/** Empties the Firestore stand-in, which lives as long as the test process. */
fun clearStore() {
    val field = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
    (field.get(FirebaseFirestore.getInstance()) as MutableMap<*, *>).clear()
}

fun member(phone: String) = FirebaseFirestore.getInstance().collection("members").document(phone)

/** Midnight of the day that many days back, plus the given hours. */
fun day(daysAgo: Int, hour: Int = 0): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    add(Calendar.DAY_OF_YEAR, -daysAgo)
}.time

/** The texts of each row that the list shows. */
fun rows(list: RecyclerView): List<List<String>> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 5000)
    return (0 until list.childCount).map { row ->
        val texts = list.getChildAt(row) as ViewGroup
        (0 until texts.childCount).map { (texts.getChildAt(it) as TextView).text.toString() }
    }
}

fun assertOpened(activity: Activity, screen: Class<*>): Intent {
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    return intent
}
