/*
 * A Compose screen that collects an email address for newsletter sign-up and submits it through
 * the shared view model. Content keeps its UI state (dialog flag, focus flag, email text, error
 * text) in remembered state holders and hands them to the companion helpers, which read or write
 * them so recomposition reflects each change. The sign-up button goes to savePreferences: an empty
 * address raises an alert dialog, otherwise a SavePreferences request is sent with a callback that
 * opens PreferenceCenterBottomSheet carrying the address. When AccountManager.isGuestSignedIn()
 * returns false, extra text with a create-account link appears; the link starts
 * CreateAccountActivity, and a RESULT_OK result leads to back() and then showing
 * PreferenceCenterFragment.
 */
package com.bralalin.mobile.preferencecenter

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.fragment.BralalinComposeFragment
import com.melverix.MelveRixViewModel
import core.bralalin.account.AccountManager
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.preferencecenter.PreferenceCenterService
import core.utils.coreApplication

class SignUpForEmailsFragment : BralalinComposeFragment() {
    override val title get() = "Sign Up for Emails"
    /**
     * Created lazily, so viewModelProvider is first read when the view model is used, not when the
     * fragment is constructed.
     */
    internal val viewModel: MelveRixViewModel by lazy { viewModelProvider.get(MelveRixViewModel::class.java) }
    /**
     * Registration runs in a property initializer, during construction, because the Activity
     * Result API requires launchers to be registered before the fragment is created. The pair
     * bundles the launcher with the activity class to start and is passed whole to
     * launchForResult.
     */
    private val createAccountResult: Pair<ActivityResultLauncher<Intent>, Class<CreateAccountActivity>> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCreateAccountResult(it) } to
            CreateAccountActivity::class.java

    @Composable
    fun Content() {
        // These holders use remember, not rememberSaveable, so they survive recomposition but
        // reset when the composition is recreated, for example after a configuration change clears
        // the typed email.
        val showDialog = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        val emailFocused = remember { mutableStateOf(false) }
        val email = remember { mutableStateOf("") }
        val emailError = remember { mutableStateOf<String?>(null) }
        // The value reads false until the LiveData emits. It drives the button's enabled flag, so
        // the button is disabled while the view model reports true.
        val requesting by viewModel.requesting.observeAsState(false)

        Column(
            Modifier.fillMaxSize().background(Color(coreApplication().getColor(R.color.email_signup_background))).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically)
        ) {
            // onDismissRequest is a no-op, so tapping outside the dialog or pressing back leaves
            // it open; only the OK button clears showDialog.
            if (showDialog.value) AlertDialog(
                onDismissRequest = { doNothing() },
                confirmButton = { renderDismissButton(showDialog) },
                text = { Text(getString(R.string.preference_center_sign_up)) }
            )
            // A null verbiage value renders as an empty Text, so the column keeps the same
            // children and spacing.
            Text(ManagedVerbiage.EMAIL_SIGNUP_PAGE_LINE1() ?: "", fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(ManagedVerbiage.EMAIL_SIGNUP_PAGE_LINE2() ?: "", fontSize = 10.sp, textAlign = TextAlign.Center)
            Text(ManagedVerbiage.EMAIL_SIGNUP_PAGE_LINE3() ?: "", fontSize = 10.sp, textAlign = TextAlign.Center)
            // Each edit stores the new text and clears any error message in one step.
            TextField(
                value = email.value, onValueChange = { onEmailChanged(email, emailError, it) },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .onFocusChanged { onEmailFocusChanged(emailFocused, it) },
                label = { renderEmailLabel(emailFocused) },
                supportingText = { renderEmailError(emailError) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onDone = { moveFocusNext(focusManager) }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = Color(coreApplication().getColor(R.color.bralalin_red)),
                    focusedIndicatorColor = Color(coreApplication().getColor(R.color.bralalin_red)),
                    unfocusedIndicatorColor = Color.Gray
                )
            )
            // The click handler gets the state holders themselves, not their values, so
            // savePreferences reads the latest text and can raise the dialog.
            Button(
                onClick = { savePreferences(email, showDialog) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                enabled = !requesting,
                shape = RoundedCornerShape(9.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(coreApplication().getColor(R.color.bralalin_red)))
            ) {
                Text("SIGN UP")
            }
            // The account prompt shows only when isGuestSignedIn() returns false.
            if (!AccountManager.isGuestSignedIn()) {
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                        .semantics { applyEmptySemantics(this) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        buildAnnotatedString {
                            append("If you haven't yet, please ")
                            // The URL is never opened; the click goes to createAccount
                            withLink(
                                LinkAnnotation.Url(
                                    "https://custom_action.com/",
                                    TextLinkStyles(
                                        SpanStyle(
                                            color = Color(coreApplication().getColor(R.color.bralalin_red)),
                                            fontWeight = FontWeight.Bold
                                        )
                                    ),
                                    ::createAccount
                                )
                            ) {
                                // Non-breaking spaces keep the three link words on one line, so
                                // the clickable text never wraps mid-link.
                                append("create\u00a0an\u00a0account")
                            }
                            append(" for easily managing your email preferences and enjoying all other account benefits like easily accessing all order statuses and receipts, managing lists, and faster checkout!")
                        },
                        fontSize = 11.sp
                    )
                }
            }
        }
    }

    /**
     * Hosts the Content composable inside the ComposeView the base fragment supplies.
     */
    override fun composeLayout(view: ComposeView) {
        view.setContent { Content() }
    }

    /**
     * The LinkAnnotation parameter matches the link interaction listener's signature, which lets
     * ::createAccount be passed as the link's listener.
     */
    fun createAccount(link: LinkAnnotation) {
        launchForResult(createAccountResult) {}
    }

    /**
     * Only an empty string counts as missing. For example, "" shows the dialog, while "   " or
     * "abc" is sent to the service unchanged.
     */
    fun savePreferences(email: MutableState<String>, showDialog: MutableState<Boolean>) {
        if (email.value.isEmpty()) {
            showDialog.value = true
        } else {
            viewModel.sendRequest(PreferenceCenterService.SavePreferences(email.value)) { openSignUpSheet(email) }
        }
    }

    fun openSignUpSheet(email: MutableState<String>) {
        // The address is stored in the sheet's arguments under the key "guest info" before the
        // sheet is shown.
        PreferenceCenterBottomSheet().apply { arguments = bundleOf("guest info" to email.value) }
            .showFor("DISMISS") { this.back() }
    }

    companion object {
        /**
         * Declared as an extension in the companion so the launcher callback can call back() and
         * show() on the fragment instance. Any result code other than RESULT_OK, such as a cancel,
         * is ignored.
         */
        fun SignUpForEmailsFragment.onCreateAccountResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                back()
                PreferenceCenterFragment().show()
            }
        }

        /**
         * Clearing the flag removes the AlertDialog on the next recomposition. This is the only
         * path that closes it.
         */
        private fun dismissErrorDialog(showDialog: MutableState<Boolean>) { showDialog.value = false }

        @Composable
        private fun renderDismissButton(showDialog: MutableState<Boolean>) {
            TextButton(onClick = { dismissErrorDialog(showDialog) }) {
                Text("OK")
            }
        }

        private fun moveFocusNext(focusManager: FocusManager) {
            // Moves focus to the next focusable element after the email field.
            focusManager.moveFocus(FocusDirection.Next)
        }

        /**
         * Clearing the error here removes a stale message as soon as the user edits the field.
         */
        fun onEmailChanged(email: MutableState<String>, emailError: MutableState<String?>, value: String) {
            email.value = value; emailError.value = null
        }

        @Composable
        private fun renderEmailLabel(emailFocused: MutableState<Boolean>) {
            // When focused, the label uses the brand red that matches the cursor and indicator.
            // Otherwise it uses the default theme's unfocused label color.
            val color = if (emailFocused.value) {
                Color(coreApplication().getColor(R.color.bralalin_red))
            } else {
                TextFieldDefaults.colors().unfocusedLabelColor
            }
            Text("Email", color = color)
        }

        @Composable
        private fun renderEmailError(emailError: MutableState<String?>) {
            // With a null error nothing is emitted, so the supporting-text slot stays empty.
            emailError.value?.let { Text(it, color = Color.Red, fontSize = 12.sp) }
        }

        private fun onEmailFocusChanged(emailFocused: MutableState<Boolean>, it: FocusState) {
            // Mirrors the field's focus into state so renderEmailLabel recomposes with the
            // matching color.
            emailFocused.value = it.isFocused
        }

        private fun doNothing() {}
        private fun applyEmptySemantics(it: SemanticsPropertyReceiver) {}
    }
}
