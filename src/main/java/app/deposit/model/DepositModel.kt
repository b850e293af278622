/*
 * Holds one deposit record: a Firebase Timestamp plus amount, contract and status, all kept as
 * text. toString prints all five fields.
 */
package app.deposit.model

import com.google.firebase.Timestamp

data class DepositModel(
    val id: String,
    val date: Timestamp,
    val totalDepo: String,
    val contract : String,
    val status : String
) {
    override fun toString(): String =
        "DepoModel(id=$id, date=$date, total_depo=$totalDepo, contract=$contract, status=$status)"
}
