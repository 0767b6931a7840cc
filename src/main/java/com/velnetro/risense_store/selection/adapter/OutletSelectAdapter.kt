package com.velnetro.risense_store.selection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnetro.risense_store.R

/**
 * A grid of numbers of which one is selected; the first is selected when data arrives, a tap
 * selects another.
 */
open class OptionSelectAdapter(private val context: Context, private val label: (Int) -> String) :
    RecyclerView.Adapter<OptionSelectAdapter.Holder>() {

    private val data = ArrayList<Int>()
    private var selected = 0

    fun setData(list: List<Int>) {
        data.clear()
        data.addAll(list)
        selected = 0
        notifyDataSetChanged()
    }

    /** The selected number, or null when the list is empty. */
    protected fun selectedValue(): Int? = data.getOrNull(selected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_iot_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val text = holder.itemView as TextView
        text.text = label(data[position])
        text.isSelected = position == selected
        text.setOnClickListener {
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

/** 出水口 */
class OutletSelectAdapter(context: Context) : OptionSelectAdapter(context, { "${it}号出水口" }) {
    /** The selected outlet number, 0 when none is listed. */
    fun getSelectedOutlet(): Int = selectedValue() ?: 0
}
