/*
 * Shows the stored favorite translation records in a list and lets the user copy or remove each
 * one. init creates the adapter, attaches it to the RecyclerView and then loads records from
 * FavoriteRecordStore. The list is loaded again after each removal and whenever the fragment
 * becomes visible. When there are no records, an empty layout replaces the list.
 */
package com.bytedance.android.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import com.bytedance.android.databinding.AuditTextTranslateFavoriteItemBinding
import com.bytedance.android.databinding.FragmentHomeAssistantBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.sign.FavoriteRecord
import com.bytedance.android.sign.FavoriteRecordStore

class AuditFragmentAssistant:AppBaseFragment<FragmentHomeAssistantBinding>() {
    /**
     * Set in init before the first loadRecords call, which reads it through submitList.
     */
    private lateinit var recordAdapter: GenericAdapter<FavoriteRecord, AuditTextTranslateFavoriteItemBinding>

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentHomeAssistantBinding {
        return FragmentHomeAssistantBinding.inflate(layoutInflater)
    }
    override fun init() {
        recordAdapter = getRecordAdapter()

        // Both steps depend on binding, so nothing is set up while it is null.
        binding?.run {
            rvFavorites.itemAnimator = null
            rvFavorites.adapter = recordAdapter
        }
        loadRecords()
    }

    private fun getRecordAdapter():GenericAdapter<FavoriteRecord, AuditTextTranslateFavoriteItemBinding>
    {
        return GenericAdapter({ childBinding:AuditTextTranslateFavoriteItemBinding, item ->
            childBinding.tvFrom.text = item.sourceLang
            childBinding.tvTo.text = item.targetLang
            // Show the language's display name, falling back to its code
            childBinding.tvFromLang.text = AuditFragmentHome.languageList().firstOrNull { it.first == item.sourceLangCode }?.second?:item.sourceLangCode
            // The language list holds code and name pairs, and the first pair whose code matches
            // is used. If no pair matches, for example with an unknown code, the raw code is shown
            // instead.
            childBinding.tvToLang.text = AuditFragmentHome.languageList().firstOrNull { it.first == item.targetLangCode }?.second?:item.targetLangCode
            childBinding.btnCopy.setOnClickListener {
                // requireContext throws if the fragment is no longer attached when the button is
                // tapped.
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text copied is the item's targetLang value.
                val clip = ClipData.newPlainText("Translated Text", item.targetLang)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "复制成功", Toast.LENGTH_SHORT).show()
            }
            childBinding.btnFavorite.setOnClickListener {
                // The record is removed by its id, not by its position in the list.
                deleteItem(item.id)
            }
        }, AuditTextTranslateFavoriteItemBinding::class)
    }

    private fun deleteItem(id: String)
    {
        FavoriteRecordStore.removeRecord(requireContext(),id)
        // The whole list is reloaded from the store, so the screen shows what remains after the
        // removal.
        loadRecords()
    }
    private fun loadRecords() {
        val records = FavoriteRecordStore.loadRecords(requireContext())
        binding?.run {
            // Exactly one of the list and the empty layout is visible.
            rvFavorites.isVisible = records.isNotEmpty()
            emptyLayout.isVisible = records.isEmpty()
            recordAdapter.submitList(records)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // After super, isHidden matches the hidden argument. Reloading here shows store changes
        // made while the fragment was hidden.
        if (!isHidden) {
            loadRecords()
        }
    }
}
