package app.deposit.model

import h.b.c.j_2

/**
 * totalTarik is already a Double, unlike DepositModel's text total. Equality still covers all
 * three fields.
 */
data class WithdrawModel(
    val id : String,
    val tglTarik : j_2,
    val totalTarik : Double
) {
    override fun toString(): String =
        "WishListModel(Id=$id, tglTarik=$tglTarik, totalTarik=$totalTarik)"
}
