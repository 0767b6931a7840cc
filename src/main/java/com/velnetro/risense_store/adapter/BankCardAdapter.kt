/*
 * Shows the user's bound bank cards in a RecyclerView and reports unbind taps. setData replaces
 * the whole list and redraws it. onBindViewHolder fills each row from a YyBankInfo. The row's
 * unbind button passes the card id to the callback given through setUnbindCallback, so that
 * callback must be set before any row is tapped.
 */
package com.velnetro.risense_store.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.store.response.yyunion.YyBankInfo
import com.velnetro.risense_store.binding.ItemBankCardBinding
import com.velnetro.risense_store.common.utils.GlidImageUtil

class BankCardAdapter() : RecyclerView.Adapter<BankCardAdapter.ViewHolder>() {
    private val bankCards = mutableListOf<YyBankInfo>()

    class ViewHolder(val binding: ItemBankCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return bankCards.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bank = bankCards[position]
        holder.binding.tvLastNumber.text = bank.cardNo
        holder.binding.tvBankName.text = bank.bankName
        holder.binding.tvBindTime.text = bank.bindTime + " 绑定"
        // The card background must be a GradientDrawable, or the cast throws. mutate() gives this
        // row its own drawable state, so the colour does not spread to other rows that share the
        // background. bankBgColor must be a string Color.parseColor accepts, such as #RRGGBB, or
        // binding throws.
        val drawable = holder.binding.cardBack.background as GradientDrawable
        drawable.mutate()
        drawable.setColor(Color.parseColor(bank.bankBgColor))
        GlidImageUtil.baseLoadImageSmall(bank.bankLogo, holder.binding.ivBankLogo)
        holder.binding.tvUnbind.setOnClickListener {
            unbindCallback.onUnbind(bankCards[position].cardId)
        }
        // Company accounts (flag 1) show the company badge and hide the unbind button. Any other
        // value, null included, shows unbind instead. Both branches set both views because holders
        // are reused between rows.
        if (bank.isCompanyAccount == 1) {
            holder.binding.iscompany.visibility = View.VISIBLE
            holder.binding.tvUnbind.visibility = View.GONE
        } else {
            holder.binding.iscompany.visibility = View.GONE
            holder.binding.tvUnbind.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBankCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    fun setData(data: List<YyBankInfo>?) {
        data?.let {
            bankCards.clear()
            bankCards.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun interface UnbindCallback {
        fun onUnbind(cardId: Long?)
    }

    /**
     * This field is read only when an unbind button is tapped, so setting it any time before the
     * first tap is enough.
     */
    private lateinit var unbindCallback: UnbindCallback

    fun setUnbindCallback(callback: UnbindCallback) {
        this.unbindCallback = callback
    }
}
