/*
 * Robolectric tests of the signed-in screens: home totals, the deposit list, the mofit list, and
 * the withdrawal list with its detail. Each test starts from an empty store with member 0811
 * signed in. It seeds deposits, claim_mofit documents and withdrawals dated relative to today
 * through day(). It then builds a screen, calls settle() and compares the displayed texts. The
 * default time zone is shifted so the test runs at 15:xx local time, and it is restored
 * afterwards. Each test also checks where a button or back leads.
 */
package id.evlaren.android

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.member.depositsync.DepositMemberAdder
import app.member.depositsync.DepositUpdateListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import id.evlaren.android.helper.Preferences
import id.evlaren.android.helper.Utilities.dateFormatFirestore
import id.evlaren.android.helper.Utilities.formatRupiah
import id.evlaren.android.presentation.ui.DepositActivity
import id.evlaren.android.presentation.ui.DetailWishListActivity
import id.evlaren.android.presentation.ui.MainActivity
import id.evlaren.android.presentation.ui.MofitActivity
import id.evlaren.android.presentation.ui.SplashActivity
import id.evlaren.android.presentation.ui.WishListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MemberScreensTest {
    private val deposits = member("0811").collection("deposits")
    /**
     * Saved here so that restoreZone can put back the zone signIn replaces.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun signIn() {
        clearStore()
        Preferences.setMemberID(RuntimeEnvironment.getApplication(), "0811")
        // Each test runs at 15:xx local time, when the 12-hour field would put the claim cutoff at 13:00.
        val hours = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(if (hours > 14) hours - 24 else hours)))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Each deposit is dated at 12:00 on the given day back, so claims at 00:00 on that same day
     * come before it.
     */
    private fun deposit(id: String, daysAgo: Int, amount: Int, status: String) =
        deposits.document(id).set(mapOf("depo_date" to day(daysAgo, 12), "depo_amount" to amount, "depo_status" to status))

    /**
     * Claim documents are keyed c plus daysAgo, so a second claim on the same day overwrites the
     * first. The default hour is 0.
     */
    private fun claims(vararg daysAgo: Int, hour: Int = 0) = daysAgo.forEach {
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("claim_mofit").document("c$it").set(mapOf("claim_date" to day(it, hour)))
    }

    /**
     * Each mofit value v becomes an entry with c = v and b = v * 100, dated one day before the
     * withdrawal. For example, w1 with 10,000 and 12,000 totals 22,000.
     */
    private fun withdraw(id: String, daysAgo: Int, vararg mofits: Int) = member("0811").collection("withdraw").document(id)
        .set(mapOf("withdraw_date" to day(daysAgo), "mofits" to mofits.map { mapOf("a" to day(daysAgo + 1), "b" to it * 100, "c" to it) }))

    @Test
    fun homeShowsTotalDepositAndMofitSinceLastWithdrawal() {
        deposit("a", 5, 1_000_000, "Active")
        deposit("b", 151, 500_000, "Active")
        deposit("c", 2, 700_000, "InActive")
        // One claim falls on each of the last 150 days. The extra claim today at 05:00 lies after
        // the 01:00 cutoff.
        claims(*(1..150).toList().toIntArray())
        claims(0, hour = 5)
        // w2, three days ago, is the newest withdrawal, so the mofit range starts from its date.
        withdraw("w1", 20, 10_000)
        withdraw("w2", 3, 15_000)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // b has had 151 claims with today's at 05:00, so only a counts; c is no longer active.
        assertEquals(formatRupiah(1_000_000.0), home.findViewById<TextView>(R.id.total_depo_money_tv).text)
        // Besides being left out of the total, b has InActive written back to its own document.
        assertEquals("InActive", deposits.document("b").get().result["depo_status"])
        // Claims on days 3, 2 and 1 since the last withdrawal, up to 01:00 today: 1% of a and b on each, and of c, dated day 2, on day 1.
        assertEquals(formatRupiah(3 * 15_000.0 + 7_000), home.findViewById<TextView>(R.id.total_mofit_money_tv).text)
        // A claim count that fails leaves the total as it is.
        DepositUpdateListener(home, 1.0, "a").onComplete(Tasks.forException(IllegalStateException("offline")))
        assertEquals(formatRupiah(1_000_000.0), home.findViewById<TextView>(R.id.total_depo_money_tv).text)

        val screens = mapOf(R.id.deposit_main_btn to DepositActivity::class.java, R.id.mofit_main_btn to MofitActivity::class.java,
            R.id.wish_list_main_btn to WishListActivity::class.java)
        // MainActivity.open does not finish home, so all three buttons can be clicked on the same
        // activity in turn.
        for ((button, screen) in screens) {
            home.findViewById<android.view.View>(button).performClick()
            assertOpened(home, screen)
        }
    }

    @Test
    fun depositListShowsContractLeftAndStatus() {
        deposit("a", 3, 1_000_000, "Active")
        deposit("b", 10, 500_000, "Active")
        deposit("c", 30, 700_000, "InActive")
        // Contract left is 150 minus the claims since the deposit: 150 - 2 = 148 for a and 150 - 9
        // = 141 for b. The inactive c shows 0 whatever its count.
        claims(*(1..9).toList().toIntArray())
        val activity = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        settle()
        // Each row counts its own claims: 2 since a, 9 since b.
        val expected = setOf(
            listOf("Tanggal depo :  ${dateFormatFirestore(day(3))}", "Total depo :  ${formatRupiah(1_000_000.0)}", "Sisa kontrak :  148", "Status :  Active"),
            listOf("Tanggal depo :  ${dateFormatFirestore(day(10))}", "Total depo :  ${formatRupiah(500_000.0)}", "Sisa kontrak :  141", "Status :  Active"),
            listOf("Tanggal depo :  ${dateFormatFirestore(day(30))}", "Total depo :  ${formatRupiah(700_000.0)}", "Sisa kontrak :  0", "Status :  InActive")
        )
        // The rows are compared as a set because their order depends on which claim count answers
        // first.
        assertEquals(expected, rows(activity.findViewById(R.id.list_deposit_member)).toSet())

        // Whatever order the counts answer in, a row reads counter, another deposit's count, only when its own failed.
        activity.counter = 9
        // counter is preset to b's count of 9. The first onComplete gets a's real query, with 2
        // claims, giving 148. The second gets a failed task and falls back to counter, giving 150
        // - 9 = 141.
        val row = DepositMemberAdder(activity, "a", Timestamp(day(3, 12)), "1000000", "Active")
        row.onComplete(activity.claimCollection.whereGreaterThanOrEqualTo("claim_date", day(3, 12)).get())
        row.onComplete(Tasks.forException(IllegalStateException("offline")))
        // Each onComplete appends one row, so the last two items hold the results in call order.
        assertEquals(listOf("148", "141"), activity.items.takeLast(2).map { it.contract })
    }

    @Test
    fun mofitListShowsEachClaimDateAndBackSignsOut() {
        deposit("a", 3, 1_000_000, "Active")
        deposit("d", 2, 250_050, "Active")
        // Only the claims on days 2 and 1 fall in range. The day-2 claim at 00:00 precedes d,
        // which was deposited two days ago at 12:00, so that row shows a alone.
        claims(5, 2, 1)
        claims(0, hour = 5)
        val activity = Robolectric.buildActivity(MofitActivity::class.java).setup().get()
        settle()
        // The claim of day 5 came before the first deposit, and today's at 05:00 after the 01:00 cutoff; 1% of 1,250,050 is cut to 12,500.
        assertEquals(listOf(
            listOf("Deposit Active \n${formatRupiah(1_000_000.0)}", "Mofit \n${formatRupiah(10_000.0)}", "Tanggal Claim \n ${dateFormatFirestore(day(2))}"),
            listOf("Deposit Active \n${formatRupiah(1_250_050.0)}", "Mofit \n${formatRupiah(12_500.0)}", "Tanggal Claim \n ${dateFormatFirestore(day(1))}")
        ), rows(activity.findViewById(R.id.mofit_detaillist)))

        // Login status is set to true first, so a false after back shows that back signed the
        // member out.
        Preferences.setloginStatus(activity, true)
        activity.onBackPressed()
        assertFalse(Preferences.getLoginStatus(activity))
        assertOpened(activity, SplashActivity::class.java)
    }

    @Test
    fun withdrawalsListAndDetail() {
        // w1 holds two mofits, so its row totals 22,000 and its detail lists two rows.
        withdraw("w1", 20, 10_000, 12_000)
        withdraw("w2", 3, 15_000)
        val list = Robolectric.buildActivity(WishListActivity::class.java).setup().get()
        settle()
        val rv = list.findViewById<RecyclerView>(R.id.list_withdraw_member)
        assertEquals(listOf(
            listOf("Tanggal Tarik :  ${dateFormatFirestore(day(20))}", "Total Tarik :  ${formatRupiah(22_000.0)}", "Lihat detail"),
            listOf("Tanggal Tarik :  ${dateFormatFirestore(day(3))}", "Total Tarik :  ${formatRupiah(15_000.0)}", "Lihat detail")
        ), rows(rv))

        rv.getChildAt(0).findViewById<TextView>(R.id.detail_withdraw_Tv).performClick()
        // The intent started by the tap, with its extras, is used to build the detail screen.
        val detail = Robolectric.buildActivity(DetailWishListActivity::class.java, assertOpened(list, DetailWishListActivity::class.java)).setup().get()
        settle()
        assertEquals("Tgl Tarik : \n${dateFormatFirestore(day(20))}", detail.findViewById<TextView>(R.id.date_withdraw_TV).text)
        assertEquals("Total Tarik : \n${formatRupiah(22_000.0)}", detail.findViewById<TextView>(R.id.total_tarik_TV).text)
        assertEquals(listOf(10_000, 12_000).map {
            listOf("Deposit Active \n${formatRupiah(it * 100.0)}", "Mofit \n${formatRupiah(it.toDouble())}", "Tanggal Claim \n ${dateFormatFirestore(day(21))}")
        }, rows(detail.findViewById(R.id.mofit_detaillist)))

        detail.onBackPressed()
        assertOpened(detail, WishListActivity::class.java)
        // Back from the list goes home through AppUtils.backFromDeposit.
        list.onBackPressed()
        assertOpened(list, MainActivity::class.java)
    }
}
