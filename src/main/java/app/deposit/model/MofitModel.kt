/*
 * Holds a claim Date with integer depositActive and mofit amounts for one row.
 */
package app.deposit.model

import java.util.Date

data class MofitModel(
    val dateClaim : Date,
    val depositActive : Int,
    val mofit : Int
)
