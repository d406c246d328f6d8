@file:JvmName("ViewUtilsKt")

package com.bralalin.mobile.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import core.utils.toSpanned
import dev.icerock.moko.resources.desc.StringDesc

/** The text of a field's EditText, "" when it has none. */
fun TextInputLayout.getInputText(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.inputText(): String = getInputText()

fun TextInputLayout.textOf(): String = getInputText()

fun TextInputLayout.getTextValue(): String = getInputText()

fun TextView.getTextValue(): String = text?.toString() ?: ""

/** The text of an EditText. */
fun EditText.getInput(): String = text?.toString() ?: ""

fun TextInputLayout.getInput(): String = getInputText()

/** Puts text into a field's EditText. */
fun TextInputLayout.setInputText(text: CharSequence?) {
    editText?.setText(text)
}

fun TextInputLayout.setLayoutText(text: CharSequence?) = setInputText(text)

/** The same, in the form that names the field first. */
@JvmName("setLayoutTextOf")
fun setLayoutText(layout: TextInputLayout, text: CharSequence?) = layout.setInputText(text)

fun TextInputLayout.getLayoutText(): String = getInputText()

fun TextInputLayout.getText(): String = getInputText()

fun TextInputLayout.setText(text: CharSequence?) = setInputText(text)

fun TextInputLayout.text(): String = getInputText()

var TextInputLayout.text: String?
    @JvmName("layoutText") get() = getInputText()
    @JvmName("setLayoutTextValue") set(value) = setInputText(value)

/** The length of a field's text, 0 when it has none. */
fun TextInputLayout.getTextLength(): Int = editText?.length() ?: 0

val TextInputLayout.textLength: Int
    @JvmName("layoutTextLength") get() = getTextLength()

fun TextInputLayout.textLength(): Int = getTextLength()

@JvmName("textLengthOf")
fun textLength(layout: TextInputLayout): Int = layout.getTextLength()

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/** Runs [action] on the keyboard's action key (on any event but its key-up) and consumes the action. */
fun TextView.setOnEditorAction(action: () -> Unit) = setOnEditorActionListener { _, _, event ->
    if (event == null || event.action != KeyEvent.ACTION_UP) action()
    true
}

fun TextInputLayout.setOnEditorAction(action: () -> Unit) = editText?.setOnEditorAction(action)

fun TextView.setOnEditorActionListener(action: () -> Unit) = setOnEditorAction(action)

/** Hands the keyboard's action to [action], which says whether it handled it. */
fun TextView.setOnImeAction(action: (TextView) -> Boolean) = setOnEditorActionListener { view, _, _ -> action(view) }

/** The view's text as a String. */
fun TextView.textString(): String = text.toString()

/** Runs [action] when the keyboard's action (enter) is pressed in [textView]. */
fun setEnterListener(textView: TextView, action: () -> Unit) = textView.setOnEditorAction(action)

/** Shows [text] in [textView], and [visibleView] only while there is text. */
fun setTextAndVisibility(textView: TextView, text: CharSequence?, visibleView: View) {
    textView.text = text
    visibleView.isVisible = !text.isNullOrEmpty()
}

/** Makes [view] fill its parent in both directions. */
fun setMatchParentWidthAndHeight(view: View) {
    view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

/** Runs [action] after each change of the text. */
fun TextView.setOnTextChanged(action: () -> Unit) {
    doAfterTextChanged { action() }
}

fun TextInputLayout.setOnTextChanged(action: () -> Unit) {
    editText?.setOnTextChanged(action)
}

/** Hands the field's new text to [action] after each change of it. */
fun TextInputLayout.onTextChanged(action: (String) -> Unit) = setOnTextChanged { action(getInputText()) }

/** Limits an EditText to maxLength characters. */
fun EditText.setMaxLength(maxLength: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
}

/** Shows the text, and the view only when there is text. */
fun TextView.applyText(sequence: CharSequence?) {
    text = sequence
    isVisible = !sequence.isNullOrEmpty()
}

fun TextView.setTextOrGone(sequence: CharSequence?) = applyText(sequence)

@JvmName("setTextOrGoneOf")
fun setTextOrGone(view: TextView, sequence: CharSequence?) = view.applyText(sequence)

fun TextView.setTextOrHide(sequence: CharSequence?) = applyText(sequence)

fun TextView.setOptionalText(sequence: CharSequence?) = applyText(sequence)

/** Fills a field with [sequence], if any; the field stays shown, to be typed in. */
fun TextInputLayout.setOptionalText(sequence: CharSequence?) = setInputText(sequence)

/** Shows a result's promotion titles (one a line); the view keeps its place, so the lines it reserves stay. */
fun TextView.setPromoText(promo: String?) {
    text = promo
}

/** VISIBLE for a value with text, GONE otherwise. */
fun visibilityFor(value: CharSequence?): Int = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE

/** VISIBLE for a list with items, GONE otherwise. */
fun visibilityIfNotEmpty(list: Collection<*>?): Int = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE

/** A vertical list. */
fun RecyclerView.setVerticalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/** A horizontal list. */
fun RecyclerView.setHorizontalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.setupRecyclerView() = setVerticalLayout()

fun RecyclerView.setupList() = setVerticalLayout()

/** A vertical list, which smoothScrollToPosition can move. */
fun RecyclerView.enableSmoothScroll() = setVerticalLayout()

fun RecyclerView.applyDefaultLayout() = setVerticalLayout()

/** A vertical list, with [decoration] (a divider) when one is given. */
fun RecyclerView.setUp(decoration: RecyclerView.ItemDecoration? = null) {
    setVerticalLayout()
    decoration?.let(::addItemDecoration)
}

fun RecyclerView.setupRecyclerWithDecoration(decoration: RecyclerView.ItemDecoration) = setUp(decoration)

/** Adds a decoration (a divider) to the list. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addDivider(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.applyItemDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addBottomlessDivider(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

// The list helpers of the order, pickup and receipt screens.
fun RecyclerView.configureVertical() = setVerticalLayout()

fun RecyclerView.configureHorizontal() = setHorizontalLayout()

fun RecyclerView.setUpRecyclerView() = setVerticalLayout()

fun RecyclerView.applyLayoutManager() = setVerticalLayout()

fun RecyclerView.setupRecyclerView(decoration: RecyclerView.ItemDecoration) = setUp(decoration)

fun RecyclerView.applyLayoutManagerWithDecoration(decoration: RecyclerView.ItemDecoration) = setUp(decoration)

/** A vertical list with [decoration]; its layout manager, for a scroll listener that pages. */
fun RecyclerView.setupLayoutManager(decoration: RecyclerView.ItemDecoration): LinearLayoutManager? {
    setUp(decoration)
    return layoutManager as? LinearLayoutManager
}

fun RecyclerView.attachLayoutManager(decoration: RecyclerView.ItemDecoration) = setupLayoutManager(decoration)

/** Shows [emptyView] while this adapter has no rows, and hides it once it has some. */
fun RecyclerView.Adapter<*>.setEmptyView(emptyView: View) {
    val update = { emptyView.isVisible = itemCount == 0 }
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    })
    update()
}

fun TextInputLayout.getInputLength(): Int = getTextLength()

/** Binds [list] to rows of layoutId through the variable variableId (as [bindListAdapter]); the adapter, typed by the list. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> RecyclerView.bindListAdapter(list: List<T>?, layoutId: Int, variableId: Int, orientation: Int = RecyclerView.VERTICAL) =
    bindListAdapter(this, list, layoutId, variableId, orientation) as BoundListAdapter<ViewDataBinding, T>

// The field helpers of the checkout screens.

/** Puts the cursor after the last character. */
fun EditText.moveCursorToEnd() = setSelection(text?.length ?: 0)

/** Shows a managed (HTML) verbiage; none clears the text. */
fun TextView.setManagedText(html: String?) {
    text = html?.toSpanned()
}

/** Shows [text] (HTML) with its links clickable. */
fun TextView.setTextWithLinks(text: StringDesc) {
    this.text = text.toString(context).toSpanned()
    movementMethod = LinkMovementMethod.getInstance()
}

/** Runs [action] with the field when its keyboard action is pressed. */
fun TextInputLayout.onEditorAction(action: (TextView) -> Unit) = editText?.setOnEditorActionListener { view, _, _ ->
    action(view)
    true
}

fun TextInputLayout.setEnterAction(action: () -> Unit) = setOnEditorAction(action)

fun TextInputLayout.setTextInputValue(text: CharSequence?) = setInputText(text)

fun TextInputLayout.setTextValue(text: CharSequence?) = setInputText(text)

fun TextInputLayout.inputLength(): Int = getInputText().length

fun View.openKeyboard() = showKeyboard()

/** Readies a form field for typing: focuses it and opens the keyboard. */
fun EditText.setupInput() = showKeyboard()

fun EditText.configureInputField() = setupInput()

/** The most characters the field takes. */
var EditText.maxLength: Int
    @JvmName("getFieldMaxLength") get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: Int.MAX_VALUE
    @JvmName("setFieldMaxLength") set(value) = setMaxLength(value)


/** The toolbar's first child (its title, or the view a screen put there); null while it has none. */
fun Toolbar.innerView(): View? = if (childCount > 0) getChildAt(0) else null

/** Rows change in place, without the list's change animations. */
fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}

/**
 * A list inside a clickable row: its touches go to the row around it, so tapping the list
 * clicks the row instead of being taken by the list.
 */
@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.passThroughTouches() {
    setOnTouchListener { _, event -> (parent as? View)?.onTouchEvent(event) ?: false }
}

/** Makes the links of the text clickable, or plain again. */
fun TextView.enableLinks(enabled: Boolean) {
    movementMethod = if (enabled) LinkMovementMethod.getInstance() else null
}

/** A list inside a scrolling page: it does not scroll on its own. */
fun RecyclerView.disableNestedScrolling() {
    isNestedScrollingEnabled = false
}

fun RecyclerView.setupRecycler() = setVerticalLayout()

// The list and text helpers of the cart's line cell.
fun RecyclerView.initRecycler() = setVerticalLayout()

fun RecyclerView.initPreviewRecycler() = setHorizontalLayout()

fun RecyclerView.setLinearLayoutManager() = setVerticalLayout()

/** A vertical list of [items], each shown in a row of [layoutId] (a TextView). */
fun RecyclerView.bindDataList(items: List<CharSequence>, layoutId: Int) {
    setVerticalLayout()
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
        }
    }
}

fun TextView.setTextValue(sequence: CharSequence?) = applyText(sequence)

/** Shows the text, and [container] only when there is text. */
fun TextView.setTextOrHideContainer(sequence: CharSequence?, container: View) {
    applyText(sequence)
    container.isVisible = isVisible
}

// The list helpers that several parts' screens call.
fun RecyclerView.setupVerticalList() = setVerticalLayout()

fun RecyclerView.setupHorizontalList() = setHorizontalLayout()

/** A horizontal list with [decoration] (a divider). */
fun RecyclerView.setupHorizontalListWithDivider(decoration: RecyclerView.ItemDecoration) {
    setHorizontalLayout()
    addItemDecoration(decoration)
}

fun RecyclerView.addDividerDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** This list's linear layout manager; a list without one first gets a vertical one. */
fun RecyclerView.getLinearLayoutManager(): LinearLayoutManager? {
    if (layoutManager == null) setVerticalLayout()
    return layoutManager as? LinearLayoutManager
}

fun <T : Any> RecyclerView.bindList(list: List<T>?, layoutId: Int, variableId: Int, orientation: Int) =
    bindListAdapter(list, layoutId, variableId, orientation)

/**
 * Fills this layout with a row of [layoutId] for each item of [list] (as [populateLinearLayout]), laid out in
 * [orientation]; [LinearLayoutRows.onClick] then hands the rows' clicks on.
 */
fun <T : Any> LinearLayout.bindList(list: List<T>?, layoutId: Int, variableId: Int, orientation: Int): LinearLayoutRows<T> {
    this.orientation = orientation
    populateLinearLayout(this, list, layoutId, variableId, false)
    return LinearLayoutRows(this, list.orEmpty())
}

/** The rows that [bindList] put into a LinearLayout, one an item. */
class LinearLayoutRows<T>(private val layout: LinearLayout, private val list: List<T>) {
    /** Calls [handler] with a row's item, its position and its binding when the row is clicked. */
    fun onClick(handler: (T, Int, ViewDataBinding) -> Unit) = list.forEachIndexed { index, item ->
        val row = layout.getChildAt(index)
        row.setOnClickListener { handler(item, index, DataBindingUtil.getBinding(row)!!) }
    }
}

@JvmName("setImageUrlOf")
fun ImageView.setImageUrl(url: String?, placeholder: Drawable?) = setImageUrl(this, url, placeholder)

@JvmName("setSpinnerItemsOf")
fun Spinner.setSpinnerItems(list: List<Any>?, selection: Int) = setSpinnerItems(this, list, selection)

/** True when an entry other than the spinner's first one (its placeholder header) is selected. */
fun Spinner.isSpinnerSelected(): Boolean = selectedItemPosition > 0

/** VISIBLE for a list with elements, GONE otherwise. */
fun listVisibility(list: Collection<*>?): Int = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE

