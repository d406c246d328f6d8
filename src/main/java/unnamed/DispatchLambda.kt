/*
 * Packs many unrelated one-argument callbacks into one class. Each instance holds a receiver in
 * target and an integer kind, and invoke picks the body by kind, casts target and the argument to
 * the types that body expects, and returns what that body yields. The bodies cover activity
 * results and toasts, list and custom-product helpers, a tax-exempt barcode refresh, scan
 * handling, and completion hooks for jobs, futures and the HTTP client. Instances share no state:
 * each body touches only its target, its argument and what those reach. A kind paired with the
 * wrong target type fails with ClassCastException at the first cast.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import com.google.mlkit.vision.barcode.common.Barcode
import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.account.features.profile.DeliveryPreferencesActivity
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.checkoutv2.fragment.EnterVerificationFragment
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.databinding.CheckoutVerificationEntryBinding
import com.bralalin.mobile.databinding.CustomCutBinding
import com.bralalin.mobile.databinding.HomeSearchHeaderBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity
import com.bralalin.mobile.giftregistry.features.details.EditGiftRegistryActivity
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.melverix.Navigator
import com.melverix.finishWithExtras

import core.bralalin.account.AccountManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import core.bralalin.store.model.StoreDetails
import core.bralalin.wallet.model.TaxExemptCertificate
import core.utils.getAppContext
import core.utils.http.bralalinJson

import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.logging.KtorSimpleLogger

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Single-argument callback that runs one of several bodies selected by [kind].
 * The object the selected body works on is held in [target]; the argument arrives as `Any?`
 * and is cast back to the type that body expects.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The result type depends on the kind. Most bodies return Unit, kinds 3 and 11 return true,
     * and kind 5 returns the id comparison. Kind 12 returns performClick's Boolean, kind 15
     * returns the Intent, and kinds 4, 16 and 25 and the else branch return whatever their helper
     * returns. A nullable cast such as Boolean? or Throwable? lets null through, while a plain
     * cast throws ClassCastException on a wrong type.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind without a branch, including negative ones, falls to the else body, which needs
        // a MyList target and an Intent argument.
        return when (kind) {
            0 -> {
                val `this` = target as CreateAccountActivity
                // p1 is ignored, and the result is whatever submitRegistration returns.
                `this`.submitRegistration()
            }
            1 -> {
                val `this` = target as CreateGiftRegistryActivity
                val registry = p1 as Registry
                // The registry goes back to the caller with RESULT_OK under registrySearchResult,
                // the same key kind 10 uses.
                `this`.finishWithExtras(Activity.RESULT_OK, bundleOf("registrySearchResult" to registry))
                Unit
            }
            2 -> {
                val `this`: Navigator = target as BralalinBoundFragment<*>
                val result = p1 as ActivityResult
                // Only RESULT_OK opens the items screen, and any other result code does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the result has no data or no extras, an empty Bundle is passed rather
                    // than null.
                    `this`.startPresenter(GiftRegistryItemsFragment::class.java, result.data?.extras ?: Bundle.EMPTY)
                }
                Unit
            }
            3 -> {
                val `this` = target as CreateMyListActivity
                `this`.submit()
                // This always yields true, whatever submit does.
                true
            }
            // The Boolean? cast lets a null argument reach the helper unchanged.
            4 -> CustomCutFragment.onCheckedChanged(target as CustomCutBinding, p1 as Boolean?)
            5 -> {
                val `this` = target as ConfigurationChoiceDTO
                val choice = p1 as ConfigurationChoiceDTO
                // Choices match by configurationId alone, so distinct objects with ids 7 and 7
                // give true, while ids 7 and 8 give false.
                choice.configurationId == `this`.configurationId
            }
            6 -> {
                val `this` = target as CompletableJob
                // The job completes normally and p1 is ignored; kind 20 is the body that inspects
                // a cause.
                `this`.complete()
                Unit
            }
            7 -> {
                val `this`: Activity = target as DeliveryPreferencesActivity
                // The toast uses the application context, so it is not tied to the activity that
                // finish then closes.
                Toast.makeText(getAppContext(), "Preferences Saved Successfully", Toast.LENGTH_LONG).show()
                `this`.finish()
                Unit
            }
            8 -> {
                val `this` = target as DisplayPaymentBarcodeActivity
                val bundle = p1 as Bundle
                // A bundle with no cert of this type does nothing. Otherwise the preferred id is
                // stored, the certificate list reloads and the binding is invalidated, and the
                // barcode is re-rendered only when the tax-exempt switch is on.
                BundleCompat.getParcelable(bundle, "cert", TaxExemptCertificate::class.java)?.let { cert ->
                    AccountManager.preferredTaxCertificateId = cert.certificateId
                    `this`.viewModelProvider[TaxExemptListViewModel::class.java].certificatesData.load()
                    `this`.binding.invalidateAll()
                    if (`this`.binding.taxExemptSwitch.isChecked) {
                        `this`.taxId = cert.getBarcodeDataString()
                        `this`.renderBarcode()
                    }
                }
                Unit
            }
            9 -> {
                // This calls the stored no-argument function and discards both p1 and that
                // function's result.
                val `this` = target as Function0<*>
                `this`.invoke()
                Unit
            }
            10 -> {
                val `this` = target as EditGiftRegistryActivity
                val registry = p1 as Registry
                // Unlike kind 1, this shows a success toast from the activity's own string before
                // returning the same registrySearchResult extra.
                Toast.makeText(`this`, `this`.getString(com.bralalin.mobile.R.string.save_registry_success), Toast.LENGTH_SHORT).show()
                `this`.finishWithExtras(Activity.RESULT_OK, bundleOf("registrySearchResult" to registry))
                Unit
            }
            11 -> {
                val `this` = target as EditMyListActivity
                `this`.submit()
                true
            }
            // The callback becomes a click on the verification button, and p1 is ignored.
            12 -> (target as CheckoutVerificationEntryBinding).button.performClick()
            // Kinds 13, 17, 24 and 27 run on members of library classes that are internal to them
            // (Compose's font resolver and its typeface requests, Ktor's plugin installation list and
            // plugin configurations, the lazy list's scroll state and measure results, the standard
            // library's match groups), which only the library creates and no public member reaches.
            13 -> throw ClassCastException("FontFamilyResolverImpl is internal to Compose UI text")
            14 -> {
                // A null cause completes the future with Unit. Any other Throwable completes it
                // exceptionally, so get then throws an ExecutionException wrapping that cause.
                val `this` = target as CompletableFuture<Unit>
                val cause = p1 as Throwable?
                if (cause == null) `this`.complete(Unit) else `this`.completeExceptionally(cause)
                Unit
            }
            15 -> {
                val `this` = target as RegistryItem
                val intent = p1 as Intent
                // The item is attached under registry_item, and the same Intent is returned.
                intent.putExtra("registry_item", `this`)
            }
            // The StoreDetails? cast lets a null argument reach the binding helper.
            16 -> HomeFragment.bindStoreDetails(target as HomeSearchHeaderBinding, p1 as StoreDetails?)
            17 -> throw ClassCastException("The plugin installation list is internal to the Ktor client")
            18 -> {
                val `this`: HttpClientEngineBase = target as AndroidClientEngine
                // The engine is closed through its HttpClientEngineBase type, and p1 is unused.
                `this`.close()
                Unit
            }
            19 -> {
                val `this` = target as ContentType
                val config = p1 as ContentNegotiationConfig
                // Each call builds a new converter around the shared JSON configuration and
                // registers it for the content type held in target.
                val converter = KotlinxSerializationConverter(bralalinJson)
                config.register(contentType = `this`, converter = converter)
                Unit
            }
            20 -> {
                val `this` = target as CompletableJob
                val cause = p1 as Throwable?
                if (cause != null) {
                    KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle").trace("Cancelling request because engine Job failed with error: $cause")
                    `this`.cancel(CancellationException("Engine failed", cause))
                } else {
                    KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle").trace("Cancelling request because engine Job completed")
                    `this`.complete()
                }
                Unit
            }
            21 -> {
                val `this` = target as DisposableHandle
                `this`.dispose()
                Unit
            }
            22 -> {
                val `this` = target as HttpRequestBuilder
                val cause = p1 as Throwable?
                val parentJob = `this`.executionContext as CompletableJob
                // A null cause completes the parent job, and any other cause fails it with that
                // same Throwable.
                if (cause == null) {
                    parentJob.complete()
                } else {
                    parentJob.completeExceptionally(cause)
                }
                Unit
            }
            23 -> {
                val `this` = target as Job
                // With a null cause the job is cancelled with a default CancellationException.
                `this`.cancel(null)
                Unit
            }
            24 -> throw ClassCastException("The lazy list's scroll state is internal to Compose foundation")
            // This delegates to the fragment's static helper with the fragment itself as the first
            // argument.
            25 -> LookUpGiftCardFragment.handleEditorAction(target as LookUpGiftCardFragment, p1 as TextView)
            26 -> {
                val `this` = target as MLScanActivity
                val barcodes = p1 as List<*>
                // Only the first barcode is used, and an empty list gives null so nothing happens.
                val barcode = barcodes.getOrNull(0) as Barcode?
                if (barcode != null) {
                    // isScanning is set only after a result is returned, so barcodes from later
                    // callbacks are dropped once one has been reported.
                    if (!`this`.isScanning) {
                        val format = barcode.format
                        // Formats outside the known range are looked up as -1
                        val formatName = BarcodeUtils.formatNames[if (format <= 4096 && format != 0) format else -1] as String?
                        if (formatName != null) {
                            // A barcode without rawValue leaves early, before isScanning is set,
                            // so a later barcode can still be reported.
                            val text = barcode.rawValue ?: return Unit
                            `this`.returnScanResult(text, formatName)
                            `this`.isScanning = true
                            `this`.binding.rootLayout.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        }
                    }
                }
                Unit
            }
            27 -> throw ClassCastException("MatcherMatchResult is internal to the Kotlin standard library")
            28 -> {
                val `this` = target as MyDesignListActivity
                val designs = p1 as List<Nothing>
                // The activity and the adapter are given the same list instance. The whole adapter
                // is then redrawn, because notifyDataSetChanged reports no per-item changes.
                `this`.designs = designs
                val adapter = `this`.adapter
                adapter.designs = designs
                adapter.notifyDataSetChanged()
                Unit
            }
            else -> MyListFragment.addListExtra(target as MyList, p1 as Intent)
        }
    }
}
