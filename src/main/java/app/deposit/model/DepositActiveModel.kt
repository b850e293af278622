/*
 * Holds an integer depositActive amount paired with a claimDate.
 */
package app.deposit.model

import java.util.Date

data class DepositActiveModel(
    val depositActive : Int,
    val claimDate : Date
)
