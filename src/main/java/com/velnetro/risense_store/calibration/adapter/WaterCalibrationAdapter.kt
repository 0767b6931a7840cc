/*
 * Shows WaterCorrectDto entries in item_iot_record rows, each with a title built from quantity and
 * outlet, an operator line and a time. setData replaces the adapter's own list and redraws every
 * row.
 */
package com.velnetro.risense_store.calibration.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.store.dto.WaterCorrectDto
import com.velnetro.risense_store.R

/** 水量校准记录 rows. */
class WaterCalibrationAdapter(private val context: Context) : RecyclerView.Adapter<WaterCalibrationAdapter.Holder>() {

    private val data = ArrayList<WaterCorrectDto>()

    fun setData(list: List<WaterCorrectDto>) {
        data.clear()
        data.addAll(list)
        // No per-item change is computed, so every visible row is rebound after each setData.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_iot_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Example: waterQuantity 5 and waterOutlet 2 give "校准水量: 5L  2号出水口". A null quantity shows
        // "-L", and a null outlet appends nothing.
        holder.title.text = "校准水量: ${item.waterQuantity ?: "-"}L" + (item.waterOutlet?.let { "  ${it}号出水口" } ?: "")
        holder.subtitle.text = "操作人: ${item.operatorPhone ?: ""}"
        holder.time.text = item.correctTime ?: ""
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws NullPointerException when item_iot_record lacks this id.
         */
        val title: TextView = view.findViewById(R.id.iot_record_title)!!
        val subtitle: TextView = view.findViewById(R.id.iot_record_subtitle)!!
        val time: TextView = view.findViewById(R.id.iot_record_time)!!
    }
}
