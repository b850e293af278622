/*
 * Passes a tap on to the adapter's onItemClick with the WithdrawModel captured when the row was
 * bound.
 */
package app.deposit.adapter

import android.view.View
import app.deposit.model.WithdrawModel

class WithdrawClickListener(private val adapter: WithdrawAdapter, private val item : WithdrawModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }

}
