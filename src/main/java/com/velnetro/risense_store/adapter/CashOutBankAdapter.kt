/*
 * Lists bank cards to choose from when cashing out, and can include an entry for adding a new
 * card. The list passed to the constructor is the adapter's own backing list, and setData clears
 * and refills that same object, so the caller's list changes too. Every row, whether a card or the
 * add entry, hands its YyBankInfo to the OnBankSelectListener when tapped. With no listener set,
 * taps do nothing.
 */
package com.velnetro.risense_store.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.store.response.yyunion.YyBankInfo
import com.velnetro.risense_store.R
import com.velnetro.risense_store.binding.ItemCashOutBankListBinding
import com.velnetro.risense_store.common.utils.GlidImageUtil

class CashOutBankAdapter(private val context: Context, private val bankList: MutableList<YyBankInfo>) : RecyclerView.Adapter<CashOutBankAdapter.ViewHolder>(){
    private var selectListener: OnBankSelectListener? = null

    class ViewHolder(val binding : ItemCashOutBankListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bankInfo = bankList[position]
        /**
         * Rows with isAdd set become the add-card entry, with fixed text and icon, no company
         * badge and no logo load.
         */
        if (bankInfo.isAdd) {
            holder.binding.ivBankName.text = "添加银行卡"
            holder.binding.iscompany.visibility = View.GONE
            holder.binding.ivBankLogo.setImageResource(R.mipmap.ic_add_bank)
        } else {
            // The badge drawable is mutated before recolouring so only this row's copy changes.
            // Badge colours are fixed here and are not taken from the card data.
            val drawable = holder.binding.iscompany.background as GradientDrawable
            drawable.mutate()
            drawable.setColor(Color.parseColor("#FDD5BF"))
            holder.binding.iscompany.setTextColor(Color.parseColor("#D27C4D"))
            // The badge shows only when isCompanyAccount equals 1, and null or any other value
            // hides it.
            holder.binding.iscompany.visibility = if (bankInfo.isCompanyAccount != null && 1 == bankInfo.isCompanyAccount) View.VISIBLE else View.GONE
            holder.binding.ivBankName.text = bankInfo.showBankInfo
            GlidImageUtil.baseLoadImageSmall(bankInfo.bankLogo, holder.binding.ivBankLogo)
        }
        /**
         * The listener is looked up at tap time, so a listener set after binding still receives
         * taps.
         */
        holder.itemView.setOnClickListener {
            selectListener?.onSelect(bankInfo)
        }
    }

    override fun getItemCount(): Int {
        return bankList.size;
    }

    /**
     * Rows are inflated with the constructor's context, not the parent view's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCashOutBankListBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Null input leaves the current list and rows unchanged.
     */
    fun setData(data: MutableList<YyBankInfo>?) {
        data?.let {
            bankList.clear()
            bankList.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun interface OnBankSelectListener {
        fun onSelect(bank: YyBankInfo)
    }

    fun setOnBankSelectListener(listener: OnBankSelectListener) {
        this.selectListener = listener
    }
}
