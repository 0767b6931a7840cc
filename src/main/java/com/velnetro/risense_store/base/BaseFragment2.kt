/*
 * Base fragment typed by its ViewBinding: onAttach keeps the host when it is a BaseActivity2, and
 * onCreateView hands view creation to the subclass's inflateView. The lateinit binding is never
 * assigned here, so a subclass must set it before reading it.
 */
package com.velnetro.risense_store.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 *  Fragment基类
 */
abstract class BaseFragment2<VB : ViewBinding> : Fragment() {

    /**
     * Stays null when the host activity is not a BaseActivity2.
     */
    protected var baseActivity: BaseActivity2? = null

    //binding对象
    protected lateinit var binding: VB

    /**
     * 要求子类实现的方法
     */
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is BaseActivity2) {
            this.baseActivity = activity as BaseActivity2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateView(inflater, container)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


}
