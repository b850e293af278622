/*
 * Holds one withdrawal's id, Firebase Timestamp and Double amount. toString prints all three
 * fields.
 */
package app.deposit.model

import com.google.firebase.Timestamp

data class WithdrawModel(
    val id : String,
    val tglTarik : Timestamp,
    val totalTarik : Double
) {
    override fun toString(): String =
        "WishListModel(Id=$id, tglTarik=$tglTarik, totalTarik=$totalTarik)"
}
