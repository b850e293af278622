/*
 * Shows six package buttons; each gets a PackageClickListener that carries a fixed index from 0 to
 * 5 and the activity. A tap picks a deposit template for that index and passes it to
 * Utilities.showInstructionDeposit, which shows it in a dialog the user can copy or use to contact
 * the owner. Back presses first notify BackNavigation and then defer to
 * AppUtils.backFromChoosePackage.
 */
package id.evlaren.android.presentation.ui

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import app.member.navigation.AppUtils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import id.evlaren.android.R
import id.evlaren.android.helper.Utilities

class ChoosePackageActivity: AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_package)

        // Obtains the analytics instance
        Firebase.analytics

        // The index given to each listener must match a branch in PackageClickListener.onClick;
        // the order runs promo, beginner, bronze, silver, gold, platinum.
        findViewById<Button>(R.id.promo_package_btn).setOnClickListener(
            PackageClickListener(0,
                this
            )
        )
        findViewById<Button>(R.id.beginner_package_btn).setOnClickListener(
            PackageClickListener(1,
                this
            )
        )
        findViewById<Button>(R.id.bronze_package_btn).setOnClickListener(
            PackageClickListener(2,
                this
            )
        )
        findViewById<Button>(R.id.silver_package_btn).setOnClickListener(
            PackageClickListener(3,
                this
            )
        )
        findViewById<Button>(R.id.gold_package_btn).setOnClickListener(
            PackageClickListener(4,
                this
            )
        )
        findViewById<Button>(R.id.platinum_package_btn).setOnClickListener(
            PackageClickListener(5,
                this
            )
        )
    }

    /**
     * Holds the activity so the dialog can be attached to it and reach the clipboard.
     */
    class PackageClickListener(
        private val index: Int,
        private val activity: ChoosePackageActivity
    ) : View.OnClickListener {


        override fun onClick(v: View?) {

            // Each branch builds a request line naming the package and plan, followed by empty
            // fields for the member to fill in; only index 0 names plan B, the others name plan A.
            when (index) {
                0 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket PROMO Marketing Plan B\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                1 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket PEMULA Marketing Plan A\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                2 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket BRONZE Marketing Plan A\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                3 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket SILVER Marketing Plan A\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                4 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket GOLD Marketing Plan A\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                5 -> {
                    val formatDeposit =
                        "Saya ingin deposit paket PLATINUM Marketing Plan A\n" +
                                "Nama lengkap sesuai KTP :\n" +
                                "NIK :\n" +
                                "Alamat sesuai KTP :\n" +
                                "No. Hp/telp :"
                    Utilities.showInstructionDeposit(activity, formatDeposit)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

    }

    /**
     * Replaces the default back behaviour entirely, since super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        BackNavigation.notifyBackPressed()
        AppUtils.backFromChoosePackage(this)
    }
}
