/*
 * Renders a bottom sheet where a signed-up user turns subscriptions on or off and sets reminder
 * dates, choice values and a ZIP or postal code, with each change saved as soon as it is made. The
 * fragment observes the view model's lazyState and hands every emitted layout to the companion's
 * composeLayout, which sets the Compose content to SubscriptionList. SubscriptionList draws a
 * header and a lazy list, and addSubscriptionItems fills that list with one
 * SubscriptionItemContent per option across all groups. Every save builds a
 * PreferenceCenterService.SavePreferences request carrying the email from the fragment extras.
 * Switch saves go through requestWithCallback with a SaveCallback, so a failure flips the switch
 * back, while the other saves use sendRequest with a success toast.
 */
package com.bralalin.mobile.preferencecenter

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.BralalinComposeBottomSheet
import com.bralalin.mobile.view.composables.DatePicker
import com.bralalin.mobile.view.composables.LargeDropdownMenu
import core.bralalin.preferencecenter.PreferenceCenterService
import core.bralalin.preferencecenter.model.ChangeDescription
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.preferencecenter.model.SubscriptionType
import core.bralalin.utils.validation.ValidationFields
import core.utils.DateFormatType
import core.utils.appContext
import core.utils.convertDateFormat

class PreferenceCenterBottomSheet : BralalinComposeBottomSheet() {
    /**
     * Fetched from the fragment's view model provider on first use. composeLayout subscribes to
     * its lazyState, and every save in this class goes through it.
     */
    internal val viewModel by lazy {
        viewModelProvider.get(PreferenceCenterViewModel::class.java)
    }

    /**
     * Read from the extras on first use, which is the first save rather than the opening of the
     * sheet. A missing value throws IllegalArgumentException at that point.
     */
    private val email by lazy {
        extras.getString(EMAIL) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Touching outside does not cancel the sheet. The header's Done text instead posts a DISMISS
     * fragment result to the parent fragment manager.
     */
    override val cancelOnTouchOutside: Boolean
        get() = false

    override fun composeLayout(view: ComposeView) {
        // Every emission, including null, goes to the companion composeLayout, so the sheet
        // follows the latest layout while the view's lifecycle owner is active.
        viewModel.lazyState.observe(viewbindingLifecycleOwner) { layout -> composeLayout(view, this, layout) }
    }

    companion object {
        /**
         * Extras key that the required email is read from.
         */
        private const val EMAIL = "guest info"

        /** Shows [layout]: each emission replaces the whole content. */
        @JvmStatic
        fun composeLayout(view: ComposeView, sheet: PreferenceCenterBottomSheet, layout: PreferenceLayout?) {
            // SubscriptionList is private, but the companion object sits inside the class and so
            // can call it on the given sheet.
            view.setContent { sheet.SubscriptionList(layout) }
        }

        /**
         * Each option becomes one lazy item with no explicit key, so items are identified by
         * position. With groups of 2 and 3 options, the list holds 5 items in group order.
         */
        @JvmStatic
        fun addSubscriptionItems(layout: PreferenceLayout, sheet: PreferenceCenterBottomSheet, scope: LazyListScope) {
            // All groups are flattened into one list with no group headers.
            layout.subscriptionGroups.forEach { grouping ->
                scope.items(grouping.subscriptionOptions) { subscription ->
                    sheet.SubscriptionItemContent(subscription)
                }
            }
        }

        /** Saves the picked date, converted from MMMDDYYYY to MMDDYYYY. */
        @JvmStatic
        fun onSubscriptionDateSelected(sheet: PreferenceCenterBottomSheet, subDetail: Subscription, newDate: String) {
            // The converted string is the value saved for this reminder detail, and the request
            // map holds exactly this one entry.
            val date = convertDateFormat(
                newDate,
                DateFormatType.MMMDDYYYY, DateFormatType.MMDDYYYY
            )
            // Sent with sendRequest, so only success has a handler here, which shows the reminder
            // confirmation toast. A failed save gets no handling in this method.
            sheet.viewModel.sendRequest(
                PreferenceCenterService.SavePreferences(
                    mapOf(subDetail to date),
                    sheet.email
                )
            ) { showDateSavedToast(Unit) }
        }

        /**
         * Checks the typed ZIP / postal code; [showError] (when given) tells whether the field
         * shows its error. Returns whether the code is valid.
         */
        @JvmStatic
        fun validatePostalCode(sheet: PreferenceCenterBottomSheet, showError: MutableState<Boolean?>?, postalCode: MutableState<String?>): Boolean {
            // A null code is checked as the empty string.
            val valid = ValidationFields.POSTAL.isValid(postalCode.value.orEmpty())
            // The flag is written on every call: true when invalid and false when valid. With a
            // null showError, only the result is returned.
            showError?.value = !valid
            return valid
        }

        /**
         * The Unit argument is not read. The toast shows the reminder confirmation string
         * resource.
         */
        @JvmStatic
        fun showDateSavedToast(status: Unit) {
            Toast.makeText(
                appContext,
                R.string.reminder_confirmation,
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Same pattern as showDateSavedToast, but with a fixed text instead of a string resource.
         */
        @JvmStatic
        fun showPostalSavedToast(status: Unit) {
            Toast.makeText(
                appContext,
                "Successfully saved ZIP / Postal Code",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Shows a label and a switch that update optimistically. The displayed state flips first, then
     * onCheckedChange receives the new value and a revert lambda that restores the previous one.
     * Starting from checked = true, a tap shows off and reports false; calling revert sets it back
     * to on. The state survives recreation and is seeded from checked only on first composition,
     * so a later change of checked is not shown.
     */
    @Composable
    private fun LabeledSwitch(
        checked: Boolean,
        label: String,
        onCheckedChange: (Boolean, revert: () -> Unit) -> Unit
    ) {
        val isChecked = rememberSaveable { mutableStateOf(checked) }
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping anywhere on the row does the same flip-and-report as toggling the switch itself.
        val clickableModifier = Modifier.clickable {
            val newValue = !isChecked.value
            isChecked.value = newValue
            onCheckedChange(newValue) { isChecked.value = !newValue }
        }
            .semantics {
                // The label becomes the whole row's description for accessibility services.
                contentDescription = label
            }
        Row(
            modifier = clickableModifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch row announces itself through the parent's content description
                Text(
                    text = label,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                        .clearAndSetSemantics { },
                    color = Color(appContext.getColor(R.color.text_dark)),
                    style = MaterialTheme.typography.titleMedium
                )

                // onCheckedChange is null, so the Switch does not react to input by itself. The
                // toggleable modifier drives it, with the Switch role and the shared interaction
                // source.
                Switch(
                    checked = isChecked.value,
                    onCheckedChange = null,
                    modifier = Modifier.toggleable(
                        value = isChecked.value,
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        enabled = true,
                        role = Role.Switch,
                        onValueChange = { newValue: Boolean ->
                            isChecked.value = newValue
                            onCheckedChange(newValue) { isChecked.value = !newValue }
                        }
                    ),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(appContext.getColor(R.color.bralalin_red)),
                        checkedTrackColor = Color(appContext.getColor(R.color.bralalin_red)),
                    ),
                )
            }
        }
    }

    /**
     * Lays out a subscription's reminder details in list order. DATE details get a label and a
     * date picker, ENUMERATION details get a dropdown of their values, and details of any other
     * type render nothing. Each pick is saved at once, for that detail alone.
     */
    @Composable
    private fun ReminderView(subscriptionDetail: List<Subscription>) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            subscriptionDetail.forEach { subDetail ->
                val label = subDetail.displayName.orEmpty()
                if (subDetail.type == SubscriptionType.DATE) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(label)
                        // The picker reports the chosen date as a string, which
                        // onSubscriptionDateSelected converts and saves.
                        DatePicker { newDate -> onSubscriptionDateSelected(this@PreferenceCenterBottomSheet, subDetail, newDate) }
                    }
                } else if (subDetail.type == SubscriptionType.ENUMERATION) {
                    // Every dropdown starts at index 0, so the first enumeration value is shown
                    // until the user picks one; the subscription's stored value is not read here.
                    // The index survives recreation.
                    var selectedIndex by rememberSaveable { mutableStateOf(0) }
                    // The saved value is the enumeration string at the picked index. It is read
                    // after selectedIndex is updated, so it always matches the index just picked.
                    LargeDropdownMenu(
                        modifier = Modifier.fillMaxWidth(),
                        label = label,
                        items = subDetail.enumeration,
                        selectedIndex = selectedIndex,
                        onItemSelected = { index, _ ->
                            selectedIndex = index
                            viewModel.sendRequest(
                                PreferenceCenterService.SavePreferences(
                                    mapOf(subDetail to subDetail.enumeration[selectedIndex]),
                                    email
                                )
                            ) {
                                // Runs only after a successful save and shows the same
                                // confirmation as showDateSavedToast.
                                Toast.makeText(
                                    appContext,
                                    R.string.reminder_confirmation,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one subscription: a switch, its description lines, an optional postal-code field with
     * a Done button, its reminder details and a divider. The postal code, its error text and the
     * focus flag use remember, not rememberSaveable, so typed text is lost when the activity is
     * recreated.
     */
    @Composable
    fun SubscriptionItemContent(subscription: Subscription) {
        val focusManager = LocalFocusManager.current
        var hasFocus by remember { mutableStateOf(false) }
        var postalCode by remember { mutableStateOf("") }
        var postalCodeError by remember { mutableStateOf("") }
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // The switch starts from subscription.isOn and saves the new value's string form,
            // "true" or "false". A SaveCallback wraps the revert lambda, so a failed save flips
            // the switch back.
            LabeledSwitch(
                checked = subscription.isOn,
                label = subscription.displayName.orEmpty(),
                onCheckedChange = { it: Boolean, revert: () -> Unit ->
                    viewModel.requestWithCallback(
                        PreferenceCenterService.SavePreferences(
                            mapOf(subscription to it.toString()),
                            email
                        ),
                        SaveCallback(revert),
                    )
                }
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
            ) {
                // A null description draws nothing. Each newline-separated line becomes its own
                // Text, so "A\nB" shows two lines.
                subscription.displayDescription?.split("\n")?.forEach {
                    Text(
                        text = it,
                        color = Color(appContext.getColor(R.color.text_dark)),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                if (subscription.requiresPostalCode) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        TextField(
                            value = postalCode,
                            onValueChange = { postalCode = it },
                            modifier = Modifier
                                .onFocusChanged {
                                    // Focus drives the label color: red while the field is
                                    // focused, the default unfocused label color otherwise.
                                    hasFocus = it.isFocused
                                }
                                .weight(1f),
                            label = {
                                Text(
                                    "ZIP / Postal Code",
                                    color = if (hasFocus) {
                                        Color(appContext.getColor(R.color.bralalin_red))
                                    } else {
                                        TextFieldDefaults.colors().unfocusedLabelColor
                                    }
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    focusManager.clearFocus()
                                }
                            ),
                            supportingText = {
                                if (postalCodeError.isNotEmpty()) {
                                    // The supporting line appears only while postalCodeError is
                                    // non-empty.
                                    Text(
                                        postalCodeError,
                                        color = Color(appContext.getColor(R.color.error_message_red))
                                    )
                                }
                            },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                cursorColor = Color(appContext.getColor(R.color.bralalin_red)),
                                focusedIndicatorColor = Color(appContext.getColor(R.color.bralalin_red)),
                                unfocusedIndicatorColor = Color.LightGray,
                            )
                        )
                        // Checks the code in order: empty, then invalid, then save. A valid code
                        // is sent through the change-set form of SavePreferences as one
                        // replaceValue change on the /subscriber/postalCode path, and success
                        // shows showPostalSavedToast. A blank code would send an empty change set.
                        Button(
                            onClick = {
                                if (postalCode.isEmpty()) {
                                    // An empty field clears any old error and only shows a toast;
                                    // no request is sent.
                                    postalCodeError = ""
                                    Toast.makeText(
                                        appContext,
                                        "Please enter a ZIP / Postal Code.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@Button
                                }

                                val postalCodeField = ValidationFields.POSTAL
                                if (!postalCodeField.isValid(postalCode)) {
                                    // The message comes from validate. If validate returns null,
                                    // the error becomes empty and no message appears, even though
                                    // nothing is sent.
                                    postalCodeError =
                                        postalCodeField.validate(postalCode, null, false) ?: ""
                                    return@Button
                                }

                                postalCodeError = ""
                                viewModel.sendRequest(
                                    PreferenceCenterService.SavePreferences(
                                        if (postalCode.isNotBlank()) setOf(
                                            ChangeDescription.replaceValue(
                                                "/subscriber/postalCode",
                                                postalCode
                                            )
                                        ) else emptySet(),
                                        false,
                                        email,
                                    )
                                ) { showPostalSavedToast(Unit) }
                            },
                            shape = RoundedCornerShape(8.dp),
                            modifier = Modifier.padding(end = 16.dp),
                            elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                            border = BorderStroke(1.dp, Color(appContext.getColor(R.color.badge_background))),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent,
                                contentColor = Color(appContext.getColor(R.color.badge_background)),
                            )
                        ) {
                            Text("Done")
                        }
                    }
                }
            }

            // Reminder details render only when present, while the divider below ends every item
            // either way.
            if (subscription.subscriptionDetail.isNotEmpty()) {
                ReminderView(subscription.subscriptionDetail)
            }
            HorizontalDivider()
        }
    }

    /**
     * Draws a top-rounded panel with the title and Done, a divider, and a white lazy list of all
     * subscription options. A null layout leaves the list empty, but the header still shows.
     */
    @Composable
    private fun SubscriptionList(layout: PreferenceLayout?) {
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(
                        topStart = 25.dp,
                        topEnd = 25.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Thanks for signing up!",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                // Filling the remaining width with End alignment pushes Done to the right edge of
                // the header.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    // Done posts an empty DISMISS result to the parent fragment manager; this
                    // composable does not close the sheet itself.
                    Text(
                        text = "Done",
                        color = Color(appContext.getColor(R.color.bralalin_red)),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.clickable(onClick = {
                            parentFragmentManager.setFragmentResult("DISMISS", Bundle.EMPTY)
                        })
                    )
                }
            }
            HorizontalDivider()
            // Keeps the list's scroll position across recompositions of this content.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .background(Color.White)
            ) {
                layout?.let { addSubscriptionItems(it, this@PreferenceCenterBottomSheet, this) }
            }
        }
    }
}
