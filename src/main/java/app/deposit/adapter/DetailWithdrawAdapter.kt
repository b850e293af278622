/*
 * Shows a list of MofitModel entries, one item_detail_withdraw row each, with the active deposit
 * and mofit amounts passed through Utilities.formatRupiah and the claim date through
 * Utilities.dateFormatFirestore. This adapter registers no click handling. The nested
 * DetailWithdrawViewHolder caches the three TextViews, and onBindViewHolder relies on
 * onCreateViewHolder having created that type.
 */
package app.deposit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deposit.model.MofitModel
import id.evlaren.android.R
import id.evlaren.android.helper.Utilities

class DetailWithdrawAdapter (private val items : List<MofitModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mofitViewHolder = holder as DetailWithdrawViewHolder
        val item = items[position]

        // The Int amounts are widened to Double for formatRupiah, and each label ends in a newline
        // so that the value sits on a second line.
        mofitViewHolder.depoActiveTv.text = "Deposit Active \n${Utilities.formatRupiah(item.depositActive.toDouble())}"
        mofitViewHolder.mofitTv.text = "Mofit \n${Utilities.formatRupiah(item.mofit.toDouble())}"
        mofitViewHolder.tglClaimTv.text = "Tanggal Claim \n ${Utilities.dateFormatFirestore(item.dateClaim)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_withdraw, parent, false)
        return DetailWithdrawViewHolder(layoutView)
    }

    class DetailWithdrawViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        val depoActiveTv : TextView = itemView.findViewById(R.id.depo_active_tv)
        val mofitTv : TextView = itemView.findViewById(R.id.mofit)
        val tglClaimTv : TextView = itemView.findViewById(R.id.tgl_claim)

    }

}
