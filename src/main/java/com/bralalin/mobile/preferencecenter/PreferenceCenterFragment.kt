/*
 * Shows an email-preferences screen built with Compose inside a fragment, and saves each change
 * the user makes there. Every layout the view model publishes goes through the companion's
 * composeLayout, which resets the view's content to a lazy list: a header, one row per
 * subscription option, and a footer. Each user action builds a SavePreferences request that holds
 * only the changed entries and the account email as AccountManager holds it at that moment. Most
 * of these requests go through the view model and show a toast on success. Switch rows flip before
 * the reply arrives and flip back if the request fails, and a successful unsubscribe-all leaves
 * the screen.
 */
package com.bralalin.mobile.preferencecenter

import android.widget.Toast
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.BralalinComposeFragment
import com.bralalin.mobile.view.composables.DatePicker
import com.bralalin.mobile.view.composables.LargeDropdownMenu
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.preferencecenter.PreferenceCenterService.SavePreferences
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.preferencecenter.model.SubscriptionType
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.getAppContext
import core.utils.http.Callback

class PreferenceCenterFragment : BralalinComposeFragment() {
    /**
     * Built on first access through the companion's createViewModel, so every composable and
     * callback here shares one view model instance.
     */
    internal val viewModel: PreferenceCenterViewModel by lazy { createViewModel(this) }

    override fun composeLayout(view: ComposeView) {
        // Each new value from lazyState rebuilds the whole screen, so the latest layout always
        // wins. The observer is tied to the view-binding lifecycle owner, so updates stop when
        // that owner is destroyed.
        viewModel.lazyState.observe(viewbindingLifecycleOwner) { composeLayout(view, this, it) }
    }

    override val title: CharSequence get() {
        return "Email Preferences"
    }

    @Composable
    private fun HeaderContent() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color(getAppContext().getColor(R.color.gray_f3f3f5)))
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With no known email the greeting line is left out, but the suppression link below is
            // still shown.
            AccountManager.email?.let { HeaderText(it) }
            RemoveFromSuppressionText()
        }
    }

    @Composable
    private fun HeaderText(email: String) {
        Text(
            text =
                buildAnnotatedString {
                    append("Manage your emails sent to ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(email)
                    }
                },
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun LabeledSwitch(
        checked: Boolean,
        label: String,
        onCheckedChange: (Boolean, revert: () -> Unit) -> Unit,
    ) {
        // The state is seeded from checked only the first time and is then saved across
        // recreation. A later change to checked for the same slot does not move the switch. Only a
        // user tap or the revert callback changes it.
        val state = rememberSaveable { mutableStateOf(checked) }
        // One interaction source is kept across recompositions so the switch's press feedback
        // stays tied to the same toggleable.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier =
                Modifier
                    .clickable {
                        // A tap anywhere else on the row flips the state first and then reports
                        // it. The lambda handed over flips it back to the value it had before the
                        // tap.
                        val on = !state.value
                        state.value = on
                        onCheckedChange(on) { state.value = !on }
                    }
                    .semantics { contentDescription = label },
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Its semantics are cleared because the row already carries the label as its
                // content description, so a screen reader does not read it twice.
                Text(
                    text = label,
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(end = 16.dp)
                            .clearAndSetSemantics { },
                    color = Color(getAppContext().getColor(R.color.text_dark)),
                    style = MaterialTheme.typography.bodyLarge // Explicitly set the text style
                )
                // The Switch has no handler of its own. Taps on it are handled by the toggleable
                // modifier, which follows the same flip, report and revert steps as the row's
                // clickable.
                Switch(
                    checked = state.value,
                    onCheckedChange = null,
                    modifier =
                        Modifier.toggleable(
                            value = state.value,
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                            enabled = true,
                            role = Role.Switch,
                            onValueChange = { on ->
                                state.value = on
                                onCheckedChange(on) {
                                    // The rollback target is fixed when the tap happens. If the
                                    // user turned the switch on (on = true), a failure sets it
                                    // back to false.
                                    state.value = !on
                                }
                            },
                        ),
                    enabled = false,
                    colors =
                        SwitchDefaults.colors(
                            checkedTrackColor = Color(getAppContext().getColor(R.color.button_blue)),
                            checkedThumbColor = Color(getAppContext().getColor(R.color.button_blue)),
                        ),
                )
            }
        }
    }

    @Composable
    private fun ReminderView(list: List<Subscription>) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // DATE entries get a date picker and ENUMERATION entries get a dropdown. Entries of
            // any other type render nothing.
            list.forEach { subscription ->
                if (subscription.type == SubscriptionType.DATE) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(subscription.displayName ?: "")
                        // A picked date string goes to onSubscriptionDateSelected, which reformats
                        // it and saves it.
                        DatePicker(onDateSelected = {
                            onSubscriptionDateSelected(this@PreferenceCenterFragment, subscription, it)
                        })
                    }
                } else if (subscription.type == SubscriptionType.ENUMERATION) {
                    // The selected index always starts at 0. It does not come from the
                    // subscription's saved value, so the first option shows until the user picks
                    // another.
                    val state = rememberSaveable { mutableStateOf(0) }
                    // A pick saves only this subscription, mapped to the text of the chosen
                    // option. For example, picking index 2 sends enumeration[2]. There is no
                    // rollback here, and a toast appears only on success.
                    LargeDropdownMenu(
                        modifier = Modifier.fillMaxWidth(),
                        label = subscription.displayName ?: "",
                        items = subscription.enumeration,
                        selectedIndex = state.value,
                        onItemSelected = { index, _ ->
                            state.value = index
                            viewModel.requestWithHandler(
                                SavePreferences(mapOf(subscription to subscription.enumeration[state.value]),
                                    AccountManager.email)
                            ) {
                                Toast.makeText(
                                    getAppContext(), R.string.email_updated, Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun RemoveFromSuppressionText() {
        val text = "Which emails would you like to get from us?\nHaving issues receiving our emails? "
        // The non-breaking space keeps the two link words on one line when the centered text
        // wraps.
        val linkEntry = "Tap\u00a0Here"
        val postText = " and we'll assist."
        // The reference matches the link listener's single-method shape, which is why
        // removeFromSuppression takes a LinkAnnotation it does not read.
        val linkListener = ::removeFromSuppression
        val annotatedText = buildAnnotatedString {
            append(text)
            // Because a listener is given, a tap calls it and Compose does not open the URL.
            withLink(
                LinkAnnotation.Url(
                    url = "https://custom_action.com/",
                    styles =
                        TextLinkStyles(
                            style =
                                SpanStyle(
                                    color = Color(getAppContext().getColor(R.color.button_blue)),
                                    fontWeight = FontWeight.Bold,
                                ),
                        ),
                    linkInteractionListener = linkListener,
                ),
            ) {
                append(linkEntry)
            }
            append(postText)
        }
        Text(
            text = annotatedText,
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun SignUpText() {
        val text = "Need to sign up a different email? "
        val linkEntry = "Sign\u00a0Up"
        // Opens the sign-up screen through startPresenter with the SignUpForEmailsFragment class
        // and no arguments.
        val linkListener = {
            startPresenter(SignUpForEmailsFragment::class.java, null)
        }
        val annotatedText = buildAnnotatedString {
            append(text)
            withLink(
                LinkAnnotation.Url(
                    url = "https://custom_action.com/",
                    styles =
                        TextLinkStyles(
                            style =
                                SpanStyle(
                                    color = Color(getAppContext().getColor(R.color.button_blue)),
                                    fontWeight = FontWeight.Bold,
                                ),
                        ),
                ) {
                    // This trailing lambda is the link's interaction listener, so the URL is never
                    // opened.
                    linkListener()
                },
            ) {
                append(linkEntry)
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun SubscriptionItemContent(subscription: Subscription) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A toggle sends the subscription mapped to "true" or "false". On a failed request the
            // switch is flipped back through revert.
            LabeledSwitch(
                checked = subscription.isOn,
                label = subscription.displayName ?: "",
                onCheckedChange = { on, revert ->
                    viewModel.requestWithCallback(
                        SavePreferences(mapOf(subscription to on.toString()), AccountManager.email),
                        object : Callback<Unit> {
                            override fun handleResponse(response: Unit) {
                                Toast
                                    .makeText(
                                        getAppContext(),
                                        R.string.email_updated,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }

                            // Cancellation changes nothing, so the switch keeps the value the user
                            // set.
                            override fun onCancel(): Boolean {
                                return false
                            }

                            // Only a failure undoes the optimistic flip, so the switch again shows
                            // the value it had before the tap.
                            override fun onFail(e: Throwable): Boolean {
                                revert()
                                return false
                            }
                        },
                    )
                },
            )
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
            ) {
                // Each newline in the description becomes its own Text line. A null description
                // adds no lines.
                subscription.displayDescription?.split("\n")?.forEach {
                    Text(
                        it,
                        color = Color(getAppContext().getColor(R.color.text_dark)),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Reminder controls appear only for subscriptions that carry detail entries.
            if (subscription.subscriptionDetail.isNotEmpty()) {
                ReminderView(list = subscription.subscriptionDetail)
            }
            // The divider closes every subscription item, so it also separates the last item from
            // the footer.
            HorizontalDivider()
        }
    }

    @Composable
    private fun SubscriptionList(layout: PreferenceLayout?) {
        val listState = rememberLazyListState()
        // Items are added in a fixed order: header, divider, subscription rows, footer. With a
        // null layout only the header, divider and footer appear.
        LazyColumn(state = listState) {
            item { HeaderContent() }
            item { HorizontalDivider() }
            layout?.let { addSubscriptionItems(it, this@PreferenceCenterFragment, this) }
            // The footer gets the layout even when it is null, and unsubscribeAll handles that
            // case by doing nothing.
            item { PreferenceFooter(layout) }
        }
    }

    /** The list's footer: the unsubscribe-all button, the e-mail note and the sign-up text. */
    @Composable
    private fun PreferenceFooter(layout: PreferenceLayout?) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color(getAppContext().getColor(R.color.gray_f3f3f5)))
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The layout is captured here, so the button unsubscribes from whichever layout is
            // currently shown.
            UnsubscribeAllButton { unsubscribeAll(layout) }
            Text("You can update your email under Account\u00a0Settings.", textAlign = TextAlign.Center)
            SignUpText()
        }
    }

    @Composable
    private fun UnsubscribeAllButton(onClick: () -> Unit) {
        // The Button role lets accessibility services announce this text as a button.
        Text(
            text = "Unsubscribe All",
            modifier =
                Modifier
                    .padding(vertical = 16.dp)
                    .clickable(role = Role.Button, onClick = onClick),
            color = Color(getAppContext().getColor(R.color.button_blue)),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * With no known email, a tap does nothing. Otherwise a one-argument SavePreferences carrying
     * just the email is sent directly, not through the view model, and a long toast confirms
     * success.
     */
    private fun removeFromSuppression(link: LinkAnnotation) {
        AccountManager.email?.let {
            SavePreferences(it).sendRequestDefault {
                Toast.makeText(
                    getAppContext(),
                    "Successfully opted in for emails",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    /**
     * Returns quietly with no request when the layout is missing.
     */
    private fun unsubscribeAll(preferenceLayout: PreferenceLayout?) {
        if (preferenceLayout == null) return
        // The unsubscribe map is built by the layout itself. Only the request and the navigation
        // happen here.
        val unsubscribed = preferenceLayout.getUnsubscribingChanges()
        // The email is read when the button is tapped and passed as-is, even if it is null.
        val email = AccountManager.email
        viewModel.requestWithCallback(
            SavePreferences(unsubscribed, email),
            object : Callback<Unit> {
                override fun handleResponse(response: Unit) {
                    Toast
                        .makeText(
                            getAppContext(),
                            R.string.successful_unsubscribed_all,
                            Toast.LENGTH_SHORT,
                        ).show()
                    // Leaving the screen happens only after the server confirms. A failure keeps
                    // the user on the list.
                    back()
                }

                override fun onCancel(): Boolean {
                    return false
                }

                override fun onFail(e: Throwable): Boolean {
                    // A failure defers to the interface's default handling and does not roll back
                    // any switches.
                    super.onFail(e)
                    return false
                }
            },
        )
    }

    companion object {
        /**
         * Looks up the view model through the fragment's viewModelProvider, by the
         * PreferenceCenterViewModel class.
         */
        @JvmStatic
        fun createViewModel(fragment: PreferenceCenterFragment) =
            fragment.viewModelProvider.get(PreferenceCenterViewModel::class.java)

        /** Shows [layout]: every new layout replaces the whole composition. */
        @JvmStatic
        fun composeLayout(view: ComposeView, fragment: PreferenceCenterFragment, layout: PreferenceLayout?) {
            // setContent replaces any earlier composition on this view with a list built from the
            // given layout.
            view.setContent { fragment.SubscriptionList(layout) }
        }

        /** A layout loaded while the screen's view stands: shown as [composeLayout] shows it. */
        @JvmStatic
        fun onLayoutLoaded(fragment: PreferenceCenterFragment, layout: PreferenceLayout) =
            composeLayout(fragment.requireView() as ComposeView, fragment, layout)

        /** The footer item of [layout]'s list, run with the [composer] that composes it (a compiled composable lambda). */
        @JvmStatic
        fun preferenceLayoutItem(fragment: PreferenceCenterFragment, layout: PreferenceLayout, scope: LazyItemScope, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { fragment.PreferenceFooter(layout) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, changed)
        }

        /**
         * Each option becomes its own lazy item rendered by SubscriptionItemContent. No keys are
         * given, so items are tracked by position.
         */
        @JvmStatic
        fun addSubscriptionItems(layout: PreferenceLayout, fragment: PreferenceCenterFragment, scope: LazyListScope) {
            // Options from all groups are flattened into one list with no group headers.
            layout.subscriptionGroups.forEach { group ->
                val subscriptions = group.subscriptionOptions
                scope.items(subscriptions) { fragment.SubscriptionItemContent(it) }
            }
        }

        /** Saves the picked date: reformatted from MMMDDYYYY to MMDDYYYY, only this subscription's entry sent. */
        @JvmStatic
        fun onSubscriptionDateSelected(fragment: PreferenceCenterFragment, subscription: Subscription, date: String) {
            // The request carries only this subscription's date and the current account email. The
            // toast is shown only when the request succeeds.
            fragment.viewModel.requestWithHandler(
                SavePreferences(mapOf(subscription to date.convertDateFormat(
                    DateFormatType.MMMDDYYYY, DateFormatType.MMDDYYYY
                )), AccountManager.email)
            ) { showDateSavedToast(Unit) }
        }

        @JvmStatic
        fun showDateSavedToast(status: Unit) {
            // The status argument is ignored. The message is the same one shown for switch and
            // dropdown saves.
            Toast.makeText(
                getAppContext(), R.string.email_updated, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
