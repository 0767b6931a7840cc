/*
 * Shows the fee types from a BalanceModifyReponse, which arrives as JSON in the "responseStr"
 * extra, and lets the user pick one. A pick sets the selected flags on the list, writes the list
 * back into the response and serializes it again. The activity then returns the chosen bean and
 * the new JSON through setResult. Launcher.start opens it from a fragment for a result. onCreate
 * must build the adapter before reading the intent, because the read step uses the lateinit
 * adapter.
 */
package com.velnetro.risense_store.mvvm.balance.recharge_balance.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse
import com.cytaza.server.packet.store.response.balance.FreeTypeBean
import com.google.gson.Gson
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.ActivitySelectFreeTypeBinding
import com.velnetro.risense_store.recharge.freetype.adapter.FreeTypeAdapter

class SelectFreeTypeActivity : BaseActivity2() {
    private val binding by lazy { ActivitySelectFreeTypeBinding.inflate(layoutInflater) }
    private lateinit var typeAdapter: FreeTypeAdapter
    /**
     * The list starts empty so the adapter can be built before the intent is parsed.
     */
    private var freeTypeList:MutableList<FreeTypeBean> = mutableListOf()
    private var balanceModifyResponse:BalanceModifyReponse?=null

    private fun readResponseFromIntent(){
        val responseStr = intent.getStringExtra("responseStr")

        responseStr?.let {
            balanceModifyResponse = Gson().fromJson(responseStr,BalanceModifyReponse::class.java)
           balanceModifyResponse?.let {
               if(!it.freeTypeList.isNullOrEmpty()){
                   // The field now points at the parsed list, but the adapter was built with the
                   // old empty one. setFreeTypes hands it the new list, and the click handler
                   // reads the field, so both work on the same list.
                   freeTypeList = balanceModifyResponse?.freeTypeList as MutableList<FreeTypeBean>
                   typeAdapter.setFreeTypes(freeTypeList)
                   typeAdapter.notifyDataSetChanged()
               }
           }
        }

    }


    private fun setupRecyclerView(){
        typeAdapter = FreeTypeAdapter(freeTypeList, object: FreeTypeAdapter.OnFreeTypeClickListener{
            override fun onFreeTypeClick(selectBean:FreeTypeBean) {
                // Each item whose typeId equals the clicked one is selected and all others are
                // cleared. If two entries share one typeId, both end up selected.
                for (item in freeTypeList) {
                    item.selected =
                        (selectBean.typeId == item.typeId)
                }

                // With no parsed response, a click only changes the flags. Nothing is redrawn,
                // nothing is returned, and the activity stays open.
                balanceModifyResponse?.let {
                    it.freeTypeList = freeTypeList
                    // Serializing after the flags are set means the returned JSON carries the new
                    // selection.
                    val responseStr = Gson().toJson(it)
                    typeAdapter.notifyDataSetChanged()
                    val resultIntent = Intent()
                    resultIntent.putExtra("selected_type",selectBean)
                    resultIntent.putExtra("responseStr",responseStr)
                    setResult(Activity.RESULT_OK,resultIntent)
                    finish()
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = typeAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        // setupRecyclerView must come first: readResponseFromIntent calls typeAdapter, which is
        // lateinit.
        setupRecyclerView()
        readResponseFromIntent()

    }

    companion object Launcher{
        /**
         * If the fragment has no context, nothing starts and no result ever comes back for
         * requestCode.
         */
        fun start(fragment: Fragment,responseStr: String,requestCode:Int) {
            val context  = fragment.context
            if(context!=null){
                val intent = Intent(context,SelectFreeTypeActivity::class.java)
                intent.putExtra("responseStr",responseStr)
                fragment.startActivityForResult(intent,requestCode)
            }
        }
    }


}
