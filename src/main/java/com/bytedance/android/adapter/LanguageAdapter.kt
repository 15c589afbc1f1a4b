/*
 * Shows a flat mixed list in which String entries become uppercase group headers and List entries
 * become nested vertical lists of pairs. Each nested row shows the pair's second value, and
 * tapping it passes the whole pair to clickItem. updateData replaces the whole list and redraws
 * it. getItemViewType picks the row kind, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the entry by holder type. Each ContentHolder owns an inner adapter that
 * reads its groupList, so rebinding it refreshes only that nested view.
 */
package com.bytedance.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditLanguageGroupItemLayoutBinding
import com.bytedance.android.databinding.AuditLanguageListItemLayoutBinding
import com.bytedance.android.databinding.AuditLanguageListLayoutBinding
import java.util.Locale

class LanguageAdapter(
    val context: Context,
    val clickItem: (Pair<String, String>) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    private var mList: List<Any> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<Any> = ArrayList()) {
        this.mList = list
        notifyDataSetChanged()
    }

    open class Holder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a List gets type -1 and is later cast to String; for example,
        // ["a", [("en","English")]] gives the types -1 and 0.
        return if (mList[position] is List<*>) 0 else -1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        if (holder is ContentHolder) {
            // The holder type mirrors getItemViewType, so ContentHolder only receives List
            // entries.
            val listItem = mList[position] as List<Pair<String, String>>
            holder.bindView(listItem)
        } else if (holder is GroupHolder) {
            val group = mList[position] as String
            holder.bindView(group)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // -1 matches the header type from getItemViewType, and every other value builds a content
        // holder.
        return if (viewType == -1) {
            val binding = AuditLanguageGroupItemLayoutBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            GroupHolder(binding)
        } else {
            val binding = AuditLanguageListLayoutBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            ContentHolder(binding)
        }
    }

    inner class GroupHolder(private val binding: AuditLanguageGroupItemLayoutBinding) :
        Holder(binding.root) {
            @SuppressLint("SetTextI18n")
        fun bindView(str: String) {
            // Uppercasing follows the device default locale, so the same header can render
            // differently across locales.
            binding.groupText.text = str.uppercase(Locale.getDefault())
        }
    }

    inner class ContentHolder(private val binding: AuditLanguageListLayoutBinding) :
        Holder(binding.root) {

        /**
         * The inner adapter reads this list for its count and binding, and bindView replaces it as
         * a whole.
         */
        var groupList: List<Pair<String, String>> = ArrayList()

        /**
         * Shares groupList with the enclosing holder and clickItem with the outer adapter; its row
         * holders are anonymous, so rows look up languageText by id on each bind.
         */
        private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = AuditLanguageListItemLayoutBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )

                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun getItemCount(): Int {
                return groupList.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val itemView = holder.itemView
                //get sub item
                val listItemText = itemView.findViewById<TextView>(R.id.languageText)
                listItemText.text = groupList[position].second
                holder.itemView.setOnClickListener {
                   // The position captured at bind time picks the pair from groupList as it stands
                   // when the row is tapped.
                   clickItem(groupList[position])
                }
            }
        }

        /**
         * This runs once per holder, so recycling through bindView never stacks extra dividers.
         */
        init {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = true
            binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindView(list: List<Pair<String, String>> = ArrayList()) {
            this.groupList = list
            // A full refresh is used because the new list may differ in size from the old one.
            adapter.notifyDataSetChanged()
        }
    }
}
