/*
 * RecyclerView adapter that inflates rows of any ViewBinding type through reflection and binds
 * each item with its position. submitList replaces the list and rebinds every row. The static
 * inflate method is looked up once, at construction, and invoked for each new holder.
 */
package com.bytedance.android.libui.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Inflates VB through its static inflate(LayoutInflater, ViewGroup, boolean) and binds each item
 * with its position.
 */
open class GenericAdapterV2<T, VB : ViewBinding>(
    private val bind: (VB, T, Int) -> Unit,
    bindingClass: KClass<VB>
) : RecyclerView.Adapter<GenericAdapterV2.Holder<VB>>() {
    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()
    /**
     * Resolved at construction, so a binding class without a static inflate(LayoutInflater,
     * ViewGroup, boolean) throws NoSuchMethodException here, not on the first row.
     */
    private val inflate = bindingClass.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        /**
         * The list is stored by reference, not copied, so later changes to it show only after
         * another notify.
         */
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> {
        @Suppress("UNCHECKED_CAST")
        return Holder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        // The position is the adapter position at bind time, so the bind lambda can render
        // index-dependent state.
        bind(holder.binding, items[position], position)
    }
}
