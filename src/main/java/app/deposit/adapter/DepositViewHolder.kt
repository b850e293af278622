/*
 * Looks up the four TextViews of an item_deposit_member row once, when the holder is created, so
 * that DepositAdapter can refill them on each bind without searching again.
 */
package app.deposit.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.evlaren.android.R

class DepositViewHolder (view : View) : RecyclerView.ViewHolder(view) {

    val dateDepoTv : TextView = itemView.findViewById(R.id.date_depo_TV)
    val totalDepoTv : TextView = itemView.findViewById(R.id.total_depo_TV)
    val contractTv : TextView = itemView.findViewById(R.id.contract_TV)
    val statusTv : TextView = itemView.findViewById(R.id.status_TV)


}
