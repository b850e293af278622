/*
 * Lists WithdrawModel records in item_list_penarikan rows, each showing a withdrawal's date and
 * amount. Only the detail TextView reacts to taps, not the whole row. It gets a
 * WithdrawClickListener that holds this adapter and the row's item and calls back through the
 * public onItemClick.
 */
package app.deposit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deposit.model.WithdrawModel
import id.evlaren.android.R
import id.evlaren.android.helper.Utilities

/**
 * onItemClick is left public because WithdrawClickListener, a separate class, invokes it.
 */
class WithdrawAdapter(private val items: List<WithdrawModel>, val onItemClick: ((WithdrawModel) -> Unit)) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val withdrawViewHolder = holder as WithdrawViewHolder
        val item = items[position]

        // tglTarik is a Firebase Timestamp, so it is turned into a Date before formatting.
        withdrawViewHolder.dateWithdrawTv.text = "Tanggal Tarik :  ${Utilities.dateFormatFirestore(item.tglTarik.toDate())}"
        withdrawViewHolder.totalTarikTv.text = "Total Tarik :  ${Utilities.formatRupiah(item.totalTarik)}"

        // A fresh listener on each bind replaces the one left over from the item this recycled
        // view showed before.
        withdrawViewHolder.detailWithdrawTv.setOnClickListener(WithdrawClickListener(this,item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_list_penarikan, parent, false)

        return WithdrawViewHolder(layoutView)
    }

    class WithdrawViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val dateWithdrawTv: TextView = itemView.findViewById(R.id.date_withdraw_TV)
        val totalTarikTv: TextView = itemView.findViewById(R.id.total_tarik_TV)
        val detailWithdrawTv: TextView = itemView.findViewById(R.id.detail_withdraw_Tv)

    }

}
