/*
 * Signs a user in with email and password, then sends them onward and finishes with RESULT_OK.
 * Intent extras can prefill or lock the email field and carry a redirect string. login validates
 * both fields and sends a deferred secure-account request. On success it may first show
 * StoreChangedFragment if the saved store changed during sign-in. redirectAndExit then saves an
 * apply-and-buy session when ids are stored, opens the redirect if one is present, and finishes.
 * The create-account and activation screens return through one shared launcher.
 */
package com.bralalin.mobile.account.features

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.databinding.LoginViewBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.MyUpdateUtils
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.setText
import com.bralalin.mobile.view.setTextOrGone
import com.bralalin.mobile.view.text
import com.melverix.SimpleDialogFragment
import com.melverix.finishWithExtras
import com.melverix.sendRequestDeferred
import com.melverix.showWhenLifecycleReady
import core.bralalin.account.AuthenticationService
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.PagePath
import core.bralalin.store.StoreManager
import core.bralalin.utils.Flavors
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.ApplyAndBuyManager
import core.bralalin.wallet.ApplyAndBuyService
import core.utils.http.Callback
import core.utils.isNotEmpty
import unnamed.ToastUtils

open class SignInActivity : ModalActivity() {
    companion object {
        /**
         * Extra holding a string passed to SearchService.openUri after sign-in; in the CREDITKIOSK
         * flavor its presence also hides account creation.
         */
        const val redirectExtraKey = "redirect"
    }

    protected val binding: LoginViewBinding by lazy { LoginViewBinding.inflate(layoutInflater) }

    // Activity Result Launchers
    private val createAccountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) redirectAndExit()
        } to CreateAccountActivity::class.java
    override val qubitConfig: QubitScreenConfig
        get() = QubitScreenConfig.SIGN_IN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        MyUpdateUtils.showUpdateDialog(this)
        // Prefill only on first creation, so a recreated activity keeps what the user typed;
        // lockEmailField true disables editing of the supplied email.
        if (savedInstanceState == null) {
            binding.signinEmailEditText.setText(extras.getString("email"))
            binding.signinEmailEditText.isEnabled = !extras.getBoolean("lockEmailField", false)
        }
        (if (binding.signinEmailEditText.editText?.text.isNullOrEmpty()) binding.signinEmailEditText else binding.signinPasswordEditText).requestFocus()
        binding.createAccount.visibility = if (extras.containsKey(redirectExtraKey)
            && matchesFlavor(Flavors.CREDITKIOSK)
        ) View.GONE else View.VISIBLE

        binding.forgotPassword.setOnClickListener { startActivity(ForgotPasswordActivity::class.java, null, null) }
        binding.createAccount.setOnClickListener {
            val intent = Intent(this, createAccountLauncher.second)
            createAccountLauncher.first.launch(intent)
        }
        binding.sendActivation.setOnClickListener {
            val intent = SendActivationLinkActivity.intent(it.context)
            createAccountLauncher.first.launch(intent)
        }
        // True only in CREDITKIOSK with a redirect containing that page name; a null redirect
        // yields null, which is not equal to true.
        val isTax = matchesFlavor(Flavors.CREDITKIOSK) &&
                extras.getString(redirectExtraKey)?.contains("a-TTR.html") == true
        // Stored apply-and-buy ids take priority over the tax message; with neither, null is
        // passed.
        binding.loginMessage.setTextOrGone(
            when {
                ApplyAndBuyManager.hasStoredIds() -> ManagedVerbiage.APPLY_BUY_LOGIN.getContent()
                isTax -> "Sign in or create a Northwind® account to manage your tax exemption certificates."
                else -> null
            }
        )
        binding.signinPasswordEditText.setOnEditorAction { login(binding.signinPasswordEditText) }
        binding.signinButton.setOnClickListener { login(it) }
    }

    open fun login(v: View): Boolean {
        // Returns false without signing in when the update dialog is shown.
        if (MyUpdateUtils.showUpdateDialog(this)) return false
        binding.loginErrorMessage.visibility = View.INVISIBLE
        // The non-short-circuit and runs both validations, so the password is checked even when
        // the email fails.
        if (validateLayout(ValidationFields.LOOSE_EMAIL, binding.signinEmailEditText) and
            validateLayout(ValidationFields.PASSWORD, binding.signinPasswordEditText)
        ) {
            hideSoftKeyboard()
            val userName = binding.signinEmailEditText.text()
            val password = binding.signinPasswordEditText.text()
            // Captured before the request so handleResponse can tell whether sign-in changed the
            // saved store.
            val currentStore = StoreManager.getMyStore()
            AuthenticationService.GetAccountSecure(userName, password).sendRequestDeferred({ this@SignInActivity },
                object : GimliCallback<GuestAccount> {
                    // Returns true in both cases: fault 7141 opens a dialog offering a password
                    // reset, and any other fault puts its description in the error label.
                    override fun handleGimliError(response: GimliBooleanResponseDTO) = true.also {
                        when (response.gimliFaultDTO?.errorId) {
                            7141 -> SimpleDialogFragment.Builder(
                                this@SignInActivity,
                                "Account Locked",
                                "Reset your password to continue using your account"
                            ).setPositiveWithCancel(R.string.reset_password).show {
                                startActivity(ForgotPasswordActivity::class.java, null, null)
                            }
                            else -> binding.loginErrorMessage.setTextOrGone(response.gimliFaultDTO?.errorDescription)
                        }
                    }

                    override fun reauthenticate(exception: Throwable) = true.also {
                        binding.loginErrorMessage.setTextOrGone(getString(R.string.login_error))
                    }

                    override fun onCancel() = false

                    override fun handleResponse(response: GuestAccount) {
                        // The greeting toast appears only when the activity was not started for a
                        // result.
                        if (callingActivity == null)
                            Toast.makeText(
                                this@SignInActivity,
                                getString(R.string.login_greeting, response.firstName),
                                Toast.LENGTH_LONG
                            ).show()
                        // Example: with store A saved before sign-in and B after, the sheet gets A
                        // under "store". redirectAndExit is the callback passed with that same
                        // key, which the sheet uses for its dismiss result. If no store was saved
                        // beforehand, it redirects at once.
                        if (currentStore != null && StoreManager.getMyStore() != currentStore) {
                            StoreChangedFragment().apply {
                                arguments = bundleOf("store" to currentStore)
                            }.showWhenLifecycleReady(
                                this@SignInActivity,
                                "store"
                            ) {
                                redirectAndExit()
                            }
                        } else {
                            redirectAndExit()
                        }
                    }
                }
            )
        } else return true
        return false
    }

    fun redirectAndExit() {
        // Read once, so every branch and the async callbacks use the same redirect.
        val extraToLowercase = extras.getString(redirectExtraKey)

        // With stored ids the session is saved first, and the activity finishes only on response
        // or cancel.
        if (ApplyAndBuyManager.hasStoredIds()) {
            ApplyAndBuyService.SaveSession().sendRequestDeferred({ this@SignInActivity },
                object : Callback<GuestAccount> {
                    override fun handleResponse(response: GuestAccount) {
                        ManagedVerbiage.APPLY_BUY_SUCCESS.getContent()?.let { ToastUtils.showToast(1, it) }
                        if (extraToLowercase.isNotEmpty()) {
                            SearchService.openUri(Uri.parse(extraToLowercase), this@SignInActivity)
                        }
                        finishWithExtras(RESULT_OK, null)
                    }

                    override fun onCancel(): Boolean {
                        if (extraToLowercase.isNotEmpty()) {
                            SearchService.openUri(Uri.parse(extraToLowercase), this@SignInActivity)
                        }
                        finishWithExtras(RESULT_OK, null)
                        return true
                    }

                    // Runs the default failure handling and returns false without finishing here.
                    override fun onFail(e: Throwable): Boolean {
                        super.onFail(e)
                        return false
                    }
                }
            )
        } else {
            if (extraToLowercase.isNotEmpty()) {
                // Deep-link values are opened after a 50 ms delay on the main looper, while other
                // values open immediately; in both cases finish is called right away, before the
                // delayed open runs.
                if (PagePath.DEEP_LINK.matches(extraToLowercase)) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { SearchService.openUri(Uri.parse(extraToLowercase), this) },
                        50
                    )
                } else {
                    SearchService.openUri(Uri.parse(extraToLowercase), this)
                }
            }
            finishWithExtras(RESULT_OK, null)
        }
    }
}
