/*
 * Robolectric checks of rules members see: rupiah and date text, salted password hashes, a hint
 * kept out of an adapter's count, and mofit earned on deposits. The mofit rule is checked in two
 * places, MofitActivity through MofitDetailLoader and MainActivity through
 * MofitListCompleteListener. Each is run first on an empty list, then again after the same
 * deposits are added straight into the activity's list.
 */
package id.evlaren.android

import android.widget.TextView
import app.deposit.model.DepositActiveModel
import app.deposit.model.MofitModel
import app.member.depositsync.MofitDetailLoader
import app.member.depositsync.MofitListCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.QuerySnapshot
import id.evlaren.android.helper.Encryptions
import id.evlaren.android.helper.HintAdapter
import id.evlaren.android.helper.Utilities
import id.evlaren.android.presentation.ui.MainActivity
import id.evlaren.android.presentation.ui.MofitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun rupiahAndDatesAreFormattedForMembers() {
        assertEquals("Rp1.500.000,00", Utilities.formatRupiah(1_500_000.0))
        // GregorianCalendar months count from zero, so 2 is March.
        assertEquals("05 Mar 2024", Utilities.dateFormatFirestore(GregorianCalendar(2024, 2, 5).time))
    }

    @Test
    fun passwordHashIsSaltedAndMatchesOnlyItsPassword() {
        val encryptions = Encryptions()
        val stored = encryptions.hash("rahasia")
        // Hashing one password twice gives different strings, yet matches accepts the stored one,
        // so whatever matches needs is carried in that string.
        assertNotEquals(stored, encryptions.hash("rahasia"))
        assertTrue(encryptions.matches("rahasia", stored))
        assertFalse(encryptions.matches("rahasib", stored))
    }

    @Test
    fun hintAdapterHidesItsLastItem() {
        val adapter = HintAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, listOf("BCA", "Pilih Bank"))
        // There are two items but the count is one, while getItem at index count still returns the
        // hidden hint.
        assertEquals(1, adapter.count)
        assertEquals("Pilih Bank", adapter.getItem(adapter.count))
    }

    /** Deposits are summed per claim date, in date order, and each date earns 1%, cut to whole rupiah; none earns no mofit. */
    @Test
    fun mofitIsGroupedByClaimDateAtOnePercent() {
        val (first, second) = listOf(day(2), day(1))
        // The deposits come with the newer date first, to check that the rows end up in date
        // order.
        val active = listOf(DepositActiveModel(150, second), DepositActiveModel(100, first), DepositActiveModel(199, first))
        // First date: 100 + 199 = 299, and 1% of that is 2.99, cut to 2. Second date: 150 gives
        // 1.5, cut to 1. The two sum to the Rp3,00 checked at the end.
        val expected = listOf(MofitModel(first, 299, 2), MofitModel(second, 150, 1))
        // A task already completed with a null snapshot.
        val done = Tasks.forResult<QuerySnapshot>(null)

        val mofit = Robolectric.buildActivity(MofitActivity::class.java).setup().get()
        MofitDetailLoader(mofit).onComplete(done)
        assertEquals(emptyList<MofitModel>(), mofit.items)
        mofit.list.addAll(active)
        MofitDetailLoader(mofit).onComplete(done)
        assertEquals(expected, mofit.items)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val total = home.findViewById<TextView>(R.id.total_mofit_money_tv)
        MofitListCompleteListener(home).onComplete(done)
        assertEquals(emptyList<MofitModel>(), home.mofitItems)
        assertEquals("Rp0,00", total.text)
        home.depositActiveItems.addAll(active)
        MofitListCompleteListener(home).onComplete(done)
        assertEquals(expected, home.mofitItems)
        assertEquals("Rp3,00", total.text)
    }
}
