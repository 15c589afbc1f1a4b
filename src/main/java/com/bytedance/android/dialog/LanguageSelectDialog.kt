package com.bytedance.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.adapter.LanguageAdapter
import com.bytedance.android.databinding.AuditLanguageListLayoutBinding
import com.bytedance.android.fragment.AuditFragmentHome

/**
 * Lists the languages grouped by the first letter of their code; a tap hands on the language's name
 * and closes the dialog.
 */
class LanguageSelectDialog(context: Context, onSelected: (String) -> Unit) : Dialog(context) {
    init {
        val binding = AuditLanguageListLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val groups = AuditFragmentHome.languageList().groupBy { it.first.substring(0, 1) }.toSortedMap()
        binding.recyclerView.adapter = LanguageAdapter(context) { language ->
            onSelected(language.second)
            dismiss()
        }.apply { updateData(groups.flatMap { (letter, languages) -> listOf(letter, languages) }) }
    }
}
