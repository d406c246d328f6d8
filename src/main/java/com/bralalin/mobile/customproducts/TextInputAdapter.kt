/*
 * Binds one text-input row for each configuration choice. Each bind picks the keyboard type from
 * the choice's validation rules and restores the row's text from viewModel.choiceLabels. It then
 * attaches a watcher that filters what is typed, writes the result back into choiceLabels, and
 * recomputes the visible questions. The watcher is kept in the edit view's tag so a recycled row
 * can detach it on the next bind.
 */
package com.bralalin.mobile.customproducts

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.internal.TextWatcherAdapter
import com.bralalin.mobile.databinding.CustomConfiguratorTextInputCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.products.model.custom.CaseType
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class TextInputAdapter(
    private val choices: List<ConfigurationChoiceDTO>,
    private val viewModel: CustomProductConfiguratorViewModel,
) : SimpleBoundAdapter<CustomConfiguratorTextInputCellBinding>() {
    override fun getItemCount() = choices.size
    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
        CustomConfiguratorTextInputCellBinding.inflate(inflater, parent, false)

    override fun bindings(binding: CustomConfiguratorTextInputCellBinding, position: Int, adapterPosition: IndexProvider) {
        val choice = choices[position]
        binding.choice = choice

        binding.inputEdit.apply {
            // The choice must carry validation rules; a null inputValidationDTO throws here.
            inputType = (choice.inputValidationDTO!!).let {
                // The branches are checked in order, so a lowercase rule or ANY case gives plain
                // text even if uppercase is also set. With no case rule, allowed characters
                // "0123456789." give a decimal number keyboard, and null or empty allowed
                // characters give the phone keyboard.
                when {
                    it.shouldLowercaseText || it.allowedInputCase == CaseType.ANY ->
                        InputType.TYPE_CLASS_TEXT
                    it.shouldUppercaseText ->
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    else ->
                        if (it.allowedCharacters.isNullOrEmpty()) InputType.TYPE_CLASS_PHONE
                        else if (it.allowedCharacters?.contains('.') == true) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                }
            }
            // A recycled row still holds the watcher and the text of the choice it showed before:
            // that watcher goes, and the row shows this choice's own text before the new one is set.
            removeTextChangedListener(tag as? TextWatcher)
            setText(viewModel.choiceLabels[choice])
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // The cursor is read before any setText call, because replacing the text moves
                    // it.
                    val selection = selectionStart
                    val newText = choice.filterText(text)
                    if (newText != text) {
                        // This setText runs the watcher again with the filtered text.
                        setText(newText)
                        // The cursor shifts by the length change and is clamped. For example,
                        // typing "ab1" with the cursor at 3 and a filter result of "ab" gives 3 +
                        // (2 - 3) = 2.
                        setSelection((selection + (newText.length - text.length)).coerceIn(0..newText.length))
                    }
                    val selectedChoices = viewModel.choiceLabels
                    // Only a real change touches the map and recomputes, so the nested call from
                    // setText with matching text stops here.
                    if (selectedChoices[choice] != newText) {
                        // Empty text drops the choice's entry rather than storing an empty label.
                        if (newText.isEmpty()) selectedChoices.remove(choice)
                        else selectedChoices[choice] = newText
                        // requirements.value is asserted non-null; the recomputed questions
                        // replace the value in the lazily created live data.
                        viewModel.resultLiveDataLazy.value.value = viewModel.filterQuestions(viewModel.requirements.value!!)
                    }
                }
            }.also { tag = it })
        }
    }
}
