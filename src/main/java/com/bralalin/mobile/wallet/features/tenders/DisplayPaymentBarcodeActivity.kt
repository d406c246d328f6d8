/*
 * Shows a payment card's PDF417 barcode after first making sure barcode security is still valid.
 * When it has expired, the user re-authenticates by biometrics or the verify-credentials screen
 * before anything is drawn. loadBarcode fetches a barcode id from TendieService and starts a
 * CountDownTimer for the id's lifetime. That timer triggers a new fetch, or re-authentication,
 * when the id or security lapses. renderBarcode rebuilds the image from the shared barcodeId,
 * taxId and job-name text whenever any of them changes, and onStop logs a view event while
 * security is valid.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.BarcodeGenerator
import com.bralalin.mobile.databinding.ActivityPaymentBarcodeBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.utils.ScreenshotBlocker
import com.bralalin.mobile.utils.biometrics.BiometricCallback
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsActivity
import com.bralalin.mobile.utils.biometrics.authenticate
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.contactus.BugReportService
import core.bralalin.utils.splunk.SplunkEventDetails
import core.bralalin.utils.splunk.SplunkLogger
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreateManagedPaymentTenderBarcodeResponse
import core.bralalin.wallet.model.CreditCard
import core.utils.isNotEmpty
import core.utils.toSpanned
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DisplayPaymentBarcodeActivity : ModalActivity() {
    companion object {
        /**
         * Formats the expiry time, for example "3:05 PM"; the US locale fixes the AM/PM text
         * whatever the device language.
         */
        private val TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("h:mm a", Locale.US)
    }

    /**
     * Set by each successful fetch; it stays null until the first response, which keeps the
     * job-name watcher from rendering before then.
     */
    var barcodeId: String? = null
    /**
     * Certificate barcode data, added to the content as a "tax|" line; null whenever the
     * tax-exempt switch is off.
     */
    var taxId: String? = null
    lateinit var barcodeTender: CreditCard
    /**
     * At most one timer runs, because each new barcode response cancels the previous one before
     * creating its own.
     */
    var countDownTimer: CountDownTimer? = null

    val binding by lazy { ActivityPaymentBarcodeBinding.inflate(layoutInflater) }
    /**
     * Pairs the launcher with the credentials screen it opens: a successful verification fetches
     * the barcode, any other result closes this screen.
     */
    val launchVerifyCredentialsActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) loadBarcode() else finish()
    } to VerifyCredentialsActivity::class.java
    /**
     * With RESULT_OK the selected certificate's data becomes taxId and the barcode is drawn again.
     * Unchecking the switch here goes through its listener, which also clears taxId.
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) binding.taxExemptSwitch.isChecked = false
        else {
            taxId = binding.taxExemptViewModel?.selectedCertificate?.value?.value?.getBarcodeDataString()
            renderBarcode()
        }
    } to ModalFragmentActivity::class.java

    /**
     * The card list in quick-pay mode (PaymentBarcodeClickListener 0): the card chosen there comes back as
     * "QUICK_TENDER", is shown and gets its barcode.
     */
    @JvmField
    val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val card = result.data?.takeIf { result.resultCode == RESULT_OK }
            ?.let { IntentCompat.getParcelableExtra(it, "QUICK_TENDER", CreditCard::class.java) }
        // A cancelled pick, or a result with no "QUICK_TENDER" card, leaves the current card and
        // barcode as they were.
        if (card != null) {
            barcodeTender = card
            binding.setCard(card)
            loadBarcode()
        }
    } to ModalFragmentActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.cardTypeText.text = getString(R.string.account_tab_payment_type).toSpanned()
        binding.setCommonViewModel(this)
        binding.taxExemptViewModel = viewModelProvider[TaxExemptListViewModel::class.java]
        binding.jobNameEntry.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit redraws so the job or PO text is in the barcode; nothing happens until a
            // barcode id exists.
            override fun afterTextChanged(editable: Editable) = barcodeId?.run { renderBarcode() } ?: Unit
        })

        binding.taxExemptSwitch.setOnCheckedChangeListener f@{ _, isChecked ->
            if (!isChecked) return@f let { taxId = null }
            launchForResult(launch) { }
        }

        // The extra wins over AccountManager.quickTender; if both are missing this throws and the
        // screen cannot start.
        barcodeTender = requireNotNull(
            BundleCompat.getParcelable(extras, "CREDIT_TENDER_BARCODE_INTENT", CreditCard::class.java)
                ?: AccountManager.quickTender
        )

        binding.card = barcodeTender
        // Registered as a lifecycle observer, so it follows this activity's lifecycle without
        // further calls.
        ScreenshotBlocker().let(lifecycle::addObserver)
        loadBarcode()
        binding.firstButton.setOnClickListener(PaymentBarcodeClickListener(this, 0))
        binding.secondButton.setOnClickListener(PaymentBarcodeClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()
        when {
            // The timer is stopped only when the activity is really closing; a plain pause keeps
            // it running so expiry is still noticed.
            isFinishing -> countDownTimer?.cancel()
            else -> Unit
        }
    }

    override fun onStop() {
        super.onStop()
        when {
            // Nothing is logged once barcode security has expired.
            AccountManager.isBarcodeSecurityExpired() -> Unit
            else -> {
                val taxExempt = isNotEmpty(taxId)
                val jobNamePo = binding.jobNameEntry.nameInput.length() != 0
                val currentScreen = BugReportService.currentView()
                // Last screen before this one, skipping credential verification screens
                val previousScreen = BugReportService.viewsVisited
                    .dropLastWhile { it.contains("Verify") || it == BugReportService.currentView() }
                    .lastOrNull()
                SplunkLogger.WriteToSplunk(
                    SplunkEventDetails(
                        "PISC Barcode View",
                        currentScreen,
                        previousScreen,
                        mapOf(
                            "jobNamePo" to jobNamePo.toString().uppercase(),
                            "taxExempt" to taxExempt.toString().uppercase(),
                            "cardType" to requireNotNull(barcodeTender.cardTypeEnum).name.uppercase()
                        )
                    )
                ).uponResponse { }
            }
        }
    }

    internal fun renderBarcode() {
        // Example: id "123", job "A1" and no tax give "XMW123\nPOJobNumber|A1\neod|eod"; the
        // "eod|eod" line always ends the content.
        val content = "XMW$barcodeId" + when {
            binding.jobNameEntry.nameInput.text.toString().isNotEmpty() ->
                "\nPOJobNumber|" + binding.jobNameEntry.nameInput.text
            else -> ""
        } + when (val tId = taxId) {
            null -> ""
            else -> "\ntax|$tId"
        } + "\neod|eod"

        try {
            binding.cardLogoImage.apply {
                // Height is the view's width divided by 2.75 and truncated, so a width of 1100 px
                // gives 400 px.
                setImageBitmap(BarcodeGenerator.encode(content, BarcodeFormat.PDF_417, width, (width / 2.75).toInt()))
            }
        } catch (e: WriterException) {
            // The previous image stays when the content can't be encoded
        }
    }

    inner class BiometricResultCallback(val activity: DisplayPaymentBarcodeActivity) : BiometricCallback {
        /**
         * runOnUiThread puts the reload or finish on the main thread, whichever thread reports the
         * result.
         */
        override fun onResult(idx: Int, passed: Boolean) = activity.runOnUiThread {
            when (passed) {
                true -> activity.loadBarcode()
                else -> activity.finish()
            }
        }
    }

    fun loadBarcode() {
        when {
            // With valid security, a new barcode id is requested for the card's creditTenderId,
            // which must be non-null, and its authUserId.
            !AccountManager.isBarcodeSecurityExpired() -> TendieService.GetPaymentBarcode(
                    requireNotNull(barcodeTender.creditTenderId),
                    barcodeTender.authUserId
                ).sendRequestDeferred(
                { null },
                object : GimliCallback<CreateManagedPaymentTenderBarcodeResponse> {
                    override fun handleResponse(response: CreateManagedPaymentTenderBarcodeResponse) {
                        val barcodeId = response.paymentTenderBarcodeId
                        val durationInSeconds = response.paymentTenderBarcodeExpirationDuration
                        this@DisplayPaymentBarcodeActivity.barcodeId = barcodeId
                        countDownTimer?.cancel()
                        // The server gives seconds; 300 becomes 300000 ms, and the timer ticks
                        // once a second.
                        val durationMillis = durationInSeconds * 1000L
                        countDownTimer = object : CountDownTimer(durationMillis, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Ticks arriving after the activity is destroyed stop the timer
                                // instead of touching it.
                                if (isDestroyed) return cancel()
                                when {
                                    // Checking every tick means a lapse of barcode security is
                                    // acted on within a second rather than at the barcode's own
                                    // expiry. The new loadBarcode call then takes its
                                    // re-authentication branch.
                                    AccountManager.isBarcodeSecurityExpired() -> run {
                                        cancel()
                                        loadBarcode()
                                    }
                                    else -> Unit
                                }
                            }

                            override fun onFinish() {
                                // When the barcode's lifetime ends, a fresh one is fetched unless
                                // the activity is gone.
                                when {
                                    isDestroyed -> Unit
                                    else -> loadBarcode()
                                }
                            }
                        }.start()

                        // Produces two lines, for example "Valid Until" and "3:03 PM" for a
                        // 300-second barcode fetched at 2:58 PM.
                        binding.qualifiedText.text = """
           Valid Until
           ${TIME_FORMAT.format(Date(System.currentTimeMillis() + durationMillis))}
           """.trimIndent()

                        renderBarcode()
                    }

                    override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
                        // The server's error description is shown, and the screen closes when the
                        // dialog is dismissed.
                        makeDialog(R.string.error_invalid_input, response.gimliFaultDTO?.errorDescription).show { finish() }
                        return true
                    }

                    override fun onCancel(): Boolean = false
                }
            )
            else -> {
                // The old timer is stopped so it cannot start another fetch while the user
                // re-authenticates.
                countDownTimer?.cancel()

                when {
                    AccountManager.biometricsEnabled == true -> {
                        // The old barcode is cleared so it is not visible behind the biometric
                        // prompt.
                        binding.cardLogoImage.setImageDrawable(null)
                        // The prompt is posted to run later on the main thread's queue rather than
                        // inside the current call.
                        binding.root.post { authenticate(this, BiometricResultCallback(this)) }
                    }
                    else -> launchForResult(launchVerifyCredentialsActivity) { }
                }
            }
        }
    }
}
