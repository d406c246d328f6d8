package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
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
import core.utils.http.BralalinJson

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpClientPluginKt
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.Attributes

import java.util.concurrent.CompletableFuture

import kotlin.text.`MatcherMatchResult$groups$1`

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

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 takes the else branch, so target and p1 must then be a MyList
        // and an Intent. A target or argument of the wrong type for its kind throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val `this` = target as CreateAccountActivity
                `this`.submitRegistration()
            }
            1 -> {
                val `this` = target as CreateGiftRegistryActivity
                val registry = p1 as Registry
                // Create and edit both return the registry under "registrySearchResult".
                `this`.finishWithExtras(Activity.RESULT_OK, bundleOf("registrySearchResult" to registry))
                Unit
            }
            2 -> {
                val `this`: Navigator = target as BralalinBoundFragment
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Results other than RESULT_OK are ignored. Missing extras fall back to
                    // Bundle.EMPTY, so the presenter never gets null.
                    `this`.startPresenter(GiftRegistryItemsFragment::class.java, result.data?.extras ?: Bundle.EMPTY)
                }
                Unit
            }
            3 -> {
                val `this` = target as CreateMyListActivity
                `this`.submit()
                true
            }
            4 -> CustomCutFragment.onCheckedChanged(target as CustomCutBinding, p1 as Boolean?)
            5 -> {
                val `this` = target as ConfigurationChoiceDTO
                val choice = p1 as ConfigurationChoiceDTO
                // Choices match by configurationId alone; other fields are not compared.
                choice.configurationId == `this`.configurationId
            }
            6 -> {
                val `this` = target as CompletableJob
                `this`.complete()
                Unit
            }
            7 -> {
                val `this`: Activity = target as DeliveryPreferencesActivity
                Toast.makeText(getAppContext(), "Preferences Saved Successfully", Toast.LENGTH_LONG).show()
                `this`.finish()
                Unit
            }
            8 -> {
                val `this` = target as DisplayPaymentBarcodeActivity
                val bundle = p1 as Bundle
                (BundleCompat.a(bundle, "cert", TaxExemptCertificate::class.java) as TaxExemptCertificate?)?.let { cert ->
                    AccountManager.preferredTaxCertificateId = cert.certificateId
                    // The saved certificate id is set before the list reloads.
                    `this`.viewModelProvider[TaxExemptListViewModel::class.java].certificatesData.load()
                    `this`.binding.l()
                    // taxId changes and the barcode is redrawn only while the checkbox is checked.
                    // A missing cert leaves everything unchanged.
                    if (`this`.binding.barcodeCheckBox.isChecked) {
                        `this`.taxId = cert.barcodeDataString
                        `this`.renderBarcode()
                    }
                }
                Unit
            }
            9 -> {
                val `this` = target as DragCallback
                `this`.invoke()
                Unit
            }
            10 -> {
                val `this` = target as EditGiftRegistryActivity
                val registry = p1 as Registry
                Toast.makeText(`this`, `this`.getString(com.bralalin.mobile.R.string.save_registry_success), Toast.LENGTH_SHORT).show()
                `this`.finishWithExtras(Activity.RESULT_OK, bundleOf("registrySearchResult" to registry))
                Unit
            }
            11 -> {
                val `this` = target as EditMyListActivity
                `this`.submit()
                true
            }
            12 -> EnterVerificationFragment.handleEditorAction(target as CheckoutVerificationEntryBinding, p1 as TextView)
            13 -> {
                val `this` = target as FontFamilyResolverImpl
                val request = p1 as TypefaceRequest
                // Resolve the same request again without a font family
                (`this`.a(TypefaceRequest(null, request.b, request.c, request.d, request.e)) as TypefaceResult.Immutable).a
            }
            14 -> {
                val `this` = target as CompletableFuture<Unit>
                val cause = p1 as Throwable?
                if (cause == null) `this`.complete(Unit) else `this`.completeExceptionally(cause)
                Unit
            }
            15 -> {
                val `this` = target as RegistryItem
                val intent = p1 as Intent
                intent.putExtra("registry_item", `this`)
            }
            16 -> HomeFragment.bindStoreDetails(target as HomeSearchHeaderBinding, p1 as StoreDetails?)
            17 -> {
                val `this` = target as HttpClientPlugin<Any, Any>
                val scope = p1 as HttpClient
                // computeIfAbsent creates the attribute map once per client; later plugins reuse
                // the same map.
                val log = scope.j.computeIfAbsent(HttpClientPluginKt.a, DispatchLambda_1(2)) as Attributes
                // Throws NullPointerException if no configuration was stored under this plugin's
                // key.
                val pluginConfig = scope.l.b[`this`.key]!!
                val instance = `this`.prepare(pluginConfig as Function1<Any, Unit>)
                `this`.install(instance, scope)
                // The instance is recorded only after install returns; if install throws, it is
                // not recorded.
                log.g(`this`.key, instance)
                Unit
            }
            18 -> {
                val `this`: HttpClientEngineBase = target as AndroidClientEngine
                `this`.close()
                Unit
            }
            19 -> {
                val `this` = target as ContentType
                val config = p1 as ContentNegotiationConfig
                val converter = KotlinxSerializationConverter(BralalinJson)
                config.register(
                    contentType = `this`,
                    converter = converter,
                    configuration = MergedLambda(9) as KotlinxSerializationConverter.() -> Unit
                )
                Unit
            }
            20 -> {
                val `this` = target as CompletableJob
                val cause = p1 as Throwable?
                if (cause != null) {
                    HttpRequestLifecycleKt.a.j("Cancelling request because engine Job failed with error: $cause")
                    // The failure is wrapped as the cause, so it stays reachable from the
                    // cancellation.
                    `this`.cancel(CancellationException("Engine failed", cause))
                } else {
                    HttpRequestLifecycleKt.a.j("Cancelling request because engine Job completed")
                    // A normal engine completion completes this job instead of cancelling it.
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
                if (cause == null) {
                    parentJob.complete()
                } else {
                    parentJob.completeExceptionally(cause)
                }
                Unit
            }
            23 -> {
                val `this` = target as Job
                // A null cause makes the job use its default cancellation exception.
                `this`.cancel(null)
                Unit
            }
            24 -> {
                val `this` = target as LazyListState
                // The drag delta is negated here and negated back when returned
                var delta = -(p1 as Float)
                // A delta whose matching check (d() for negative, b() for positive) returns false
                // is consumed as zero. A zero delta skips both tests and enters the else branch.
                if (delta < 0f && !`this`.d() || delta > 0f && !`this`.b()) {
                    delta = 0f
                } else {
                    // Pending scroll in h should be within 0.5 before a new delta is added.
                    // Otherwise InlineClassHelperKt.c is called with the message below.
                    if (!(Math.abs(`this`.h) <= 0.5f)) {
                        InlineClassHelperKt.c("entered drag with non-zero pending scroll")
                    }
                    `this`.d = true
                    `this`.h += delta
                    // A new layout is attempted only once the accumulated amount passes 0.5. For
                    // example, h 0.3 plus delta 0.4 gives 0.7, which rounds to 1.
                    if (Math.abs(`this`.h) > 0.5f) {
                        val pending = `this`.h
                        val roundedDelta = Math.round(pending)
                        var layoutResult: LazyListMeasureResult? = null
                        val measured = (`this`.f.value as LazyListMeasureResult).d(roundedDelta, !`this`.b)
                        // A layout is used only if measured is non-null and, when c exists, c.d
                        // also succeeds. In that case c is replaced before the result is applied.
                        if (measured != null) {
                            val previous = `this`.c
                            if (previous != null) {
                                val previousResult = previous.d(roundedDelta, true)
                                if (previousResult != null) {
                                    `this`.c = previousResult
                                    layoutResult = measured
                                }
                            } else {
                                layoutResult = measured
                            }
                        }
                        if (layoutResult != null) {
                            `this`.f(layoutResult, `this`.b, true)
                            `this`.v.value = Unit
                            `this`.h(pending - `this`.h, layoutResult)
                        } else {
                            `this`.k?.i()
                            `this`.h(pending - `this`.h, `this`.g())
                        }
                    }
                    // Any remainder above 0.5 is taken out of delta and cleared. For example,
                    // delta 10 with 2 left makes delta 8, and -8 is returned.
                    if (!(Math.abs(`this`.h) <= 0.5f)) {
                        delta -= `this`.h
                        `this`.h = 0f
                    }
                }
                -delta
            }
            25 -> LookUpGiftCardFragment.handleEditorAction(target as LookUpGiftCardFragment, p1 as TextView)
            26 -> {
                val `this` = target as MLScanActivity
                val barcodes = p1 as List<*>
                // Only the first barcode is looked at. An empty list gives null, and nothing
                // happens.
                val barcode = barcodes.getOrNull(0) as Barcode?
                if (barcode != null) {
                    val source = barcode.a
                    if (!`this`.isScanning) {
                        val format = source.format
                        // Formats outside the known range are looked up as -1
                        val formatName = BarcodeUtils.formatNames[if (format <= 4096 && format != 0) format else -1] as String?
                        if (formatName != null) {
                            // Null text returns before isScanning is set, so a later callback can
                            // still deliver a result.
                            val text = source.b() ?: return Unit
                            `this`.returnScanResult(text, formatName)
                            // Setting isScanning makes the check above ignore every later
                            // callback, so at most one result is returned.
                            `this`.isScanning = true
                            `this`.binding.rootLayout.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        }
                    }
                }
                Unit
            }
            27 -> `MatcherMatchResult$groups$1`.b(target as `MatcherMatchResult$groups$1`, p1 as Int)
            28 -> {
                val `this` = target as MyDesignListActivity
                val designs = p1 as List<Nothing>
                `this`.designs = designs
                `this`.updateViews()
                val adapter = `this`.adapter
                // The list is stored on both the activity and the adapter. notifyDataSetChanged
                // then rebinds every row.
                adapter.designs = designs
                adapter.notifyDataSetChanged()
                Unit
            }
            else -> MyListFragment.addListExtra(target as MyList, p1 as Intent)
        }
    }
}
