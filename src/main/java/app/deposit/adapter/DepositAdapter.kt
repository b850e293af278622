/*
 * Fills item_deposit_member rows from a list of DepositModel records and sends a tap on any row to
 * the caller's onItemClick. onCreateViewHolder always builds a DepositViewHolder, and
 * onBindViewHolder casts back to it, so the two must stay paired.
 */
package app.deposit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.deposit.model.DepositModel
import id.evlaren.android.R
import id.evlaren.android.helper.Utilities
import java.text.SimpleDateFormat
import java.util.Locale

class DepositAdapter(private val items: List<DepositModel>, private val onItemClick: ((DepositModel) -> Unit)) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val depoViewHolder = holder as DepositViewHolder
        val item = items[position]
        // Locale.US keeps the month abbreviation in English whatever the device language, giving a
        // day, short month and four-digit year.
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val dates = formatter.format(item.date.toDate())
        depoViewHolder.dateDepoTv.text = "Tanggal depo :  $dates"
        depoViewHolder.totalDepoTv.text = "Total depo :  ${Utilities.formatRupiah(item.totalDepo.toDouble())}"
        depoViewHolder.contractTv.text = "Sisa kontrak :  ${item.contract}"
        depoViewHolder.statusTv.text = "Status :  ${item.status}"
        // The listener is set again on every bind so that a recycled row reports its current item,
        // not an earlier one.
        depoViewHolder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_member, parent, false)

        return DepositViewHolder(layoutView)
    }
}
