/*
 * Holds a two-argument callback class whose caseId picks one of nineteen bodies: Compose helpers
 * that re-run a composable with captured arguments, slot and remember bookkeeping, a lazy-layout
 * measure step, drag updates, and app handlers for query parameters, preference-center screens,
 * product and search results, the update-gate prompt, and completion of a queued network request.
 * The two captures are fixed at construction while the two invoke arguments arrive per call; each
 * branch casts all four to its own types, so the caseId must match what was captured. Several
 * branches receive a result and a throwable and act only on a non-null value. Cases 3 and 7 to 11
 * return the delegated call's result; every other case returns Unit.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material.AnchoredDragScope
import androidx.compose.material.`AnchoredDraggableState$anchoredDragScope$1`
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.products.ProductDetailsViewModel
import com.bralalin.mobile.search.features.search.SearchResultViewModel
import com.melverix.Navigator
import com.melverix.PresenterFragment
import com.melverix.RequestService
import com.melverix.MelveRixViewModel
import com.melverix.SimpleDialogFragment
import com.melverix.service.RestService
import core.bralalin.account.AccountManager
import core.bralalin.compare.model.CompareProducts
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.Variations
import core.bralalin.search.model.Facet
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.updateutils.UpdateGateUtils
import core.bralalin.utils.updateutils.model.UpdateGateDTO
import core.utils.isNotEmpty
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.Instant

public class DispatchingLambda2(
    val caseId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function2<Any?, Any?, Any?> {
    // The second argument is not used.
    public constructor(
        firstCapture: Any?,
        unusedFlag: Int,
        caseId: Int,
        secondCapture: Any?
    ) : this(caseId, firstCapture, secondCapture)

    /**
     * first and second change meaning per case, e.g. a query key and its values in case 2, or a
     * result and a throwable in the result handlers.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            0 -> {
                // Both invoke arguments are written into the drag state, and the target is also
                // stored in the shared FloatRef so code holding the same ref sees the most recent
                // target.
                val scope = firstCapture as AnchoredDragScope
                val ref = secondCapture as Ref.FloatRef
                val target = first as Float
                val velocity = second as Float
                val state = (scope as `AnchoredDraggableState$anchoredDragScope$1`).a
                (state.i as SnapshotMutableFloatStateImpl).j(target)
                (state.j as SnapshotMutableFloatStateImpl).j(velocity)
                ref.element = target
                return Unit
            }

            1 -> {
                // The incoming second argument is ignored; a fixed value goes through
                // updateChangedFlags instead, and cases 5, 6, 15 and 17 follow the same pattern.
                CanvasKt.Canvas(
                    firstCapture as Modifier,
                    secondCapture as Function1<DrawScope, Unit>,
                    first as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
                return Unit
            }
            2->{
                val facets=firstCapture as java.util.ArrayList<core.bralalin.search.model.Facet>
                val quickShip=secondCapture as Ref.ObjectRef<String?>
                val key=first as String
                val value=second as List<String>
                // Only keys with the sf_ or _facet prefix or the Spec_ suffix become facets; an
                // empty value list adds nothing.
                if (key.startsWith("sf_") || key.endsWith("Spec_") || key.startsWith("_facet")){
                    if (value.isNotEmpty()){
                        var cleanedValues:List<String>
                        // A single value is treated as one packed string: each + becomes a plain
                        // space, because the backslash in the replacement only escapes the space;
                        // the result is trimmed and then split on the literal backslash-tilde
                        // pair, since split with a String is not a regex. Several values are only
                        // cleaned, not split, e.g. ["red+oak"] gives ["red oak"].
                        if (value.size==1){
                            val trimNewValue=value.get(0).replace("\\+".toRegex(), "\\ ").trim()
                            val tokens= trimNewValue.split("\\~")
                            cleanedValues=tokens
                        }else {
                            cleanedValues = value.map { valueItem ->
                                valueItem.replace("\\+".toRegex(), "\\ ").trim()
                            }
                        }
                        facets.add(Facet(key, cleanedValues))
                    }
                }else if (key == "search"
                    || key == "find"
                    || key == "searchString"){
                    // The first value, passed through RegexHelper.replaceRegex, is stored in the
                    // shared ref; an empty list stores null. Keys matching neither group are
                    // ignored.
                    quickShip.element=value.getOrNull(0)?.let { RegexHelper.replaceRegex("\\+", it, " ") }
                }
                return Unit
            }
            3->{
                 // Returns the delegated result directly instead of Unit.
                 return CombinedContext.c(
                     firstCapture as Array<CoroutineContext>,
                     secondCapture as Ref.IntRef,
                     first as Unit,
                     second as CoroutineContext.Element
                 )
            }
            4->{
                val rememberManager=firstCapture as RememberManager
                val writer=secondCapture as SlotWriter
                val destination=first as Int
                // The instance is checked against three types in order; lifecycle callbacks go
                // straight to the dispatcher without touching the writer, and instances of any
                // other type are ignored.
                val instance=second as kotlin.Any?
                if (instance is ComposeNodeLifecycleCallback) {
                    (rememberManager as RememberEventDispatcher).f.b(instance)
                } else if (instance is RememberObserverHolder) {
                    val wrapped = instance.a

                    // Holders wrapping a ReusableRememberObserver are skipped entirely; any other
                    // holder goes to ComposerKt.f with the writer and destination, then to the
                    // dispatcher.
                    if (wrapped !is ReusableRememberObserver) {
                        ComposerKt.f(writer, destination, instance)
                        (rememberManager as RememberEventDispatcher).e(instance)
                    }
                } else if (instance is RecomposeScopeImpl) {
                    // Recompose scopes get the same ComposerKt.f call, followed by d().
                    ComposerKt.f(writer, destination, instance)
                    instance.d()
                }
                return Unit
            }
            5->{
                val scope=firstCapture as ContextMenuScope
                val colors=secondCapture as ContextMenuColors
                val composer=first as Composer
                scope.a(
                    colors,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
                return Unit
            }
            6->{
                val session=firstCapture as TextContextMenuSession
                val data=secondCapture as TextContextMenuData
                val composer=first as Composer
                DefaultTextContextMenuDropdownProvider_androidKt.a(
                    session,
                    data,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )
                return Unit
            }
            7->{
                val itemContentFactory=firstCapture as LazyLayoutItemContentFactory
                val measurePolicy=secondCapture as LazyLayoutMeasurePolicy
                val subcomposeMeasureScope=first as SubcomposeMeasureScope
                val constraints=second as Constraints
                // A new LazyLayoutMeasureScopeImpl wraps the item factory and the subcompose scope
                // on each call, and whatever measurePolicy.a returns is returned unchanged.
                return measurePolicy.a(
                    LazyLayoutMeasureScopeImpl(itemContentFactory,subcomposeMeasureScope),
                    constraints.a
                )
            }
            8->{
                val bottomSheet=firstCapture as PreferenceCenterBottomSheet
                val layout=secondCapture as PreferenceLayout
                val composer=first as Composer
                val changed=second as Int
                // Cases 8 to 11 forward both captures and both arguments unchanged to static
                // helpers on the bottom sheet or fragment and return their result.
                return PreferenceCenterBottomSheet.composeLayoutContent(bottomSheet,layout,composer,changed)
            }
            9->{
                val bottomSheet=firstCapture as PreferenceCenterBottomSheet
                val subscription=secondCapture as Subscription
                val isChecked=first as Boolean
                val refreshLayout=second as()->Unit
                return PreferenceCenterBottomSheet.onSubscriptionChanged(bottomSheet,subscription,isChecked,refreshLayout)
            }
            10->{
                val fragment=firstCapture as PreferenceCenterFragment
                val layout=secondCapture as PreferenceLayout
                val composer=first as Composer
                val changed=second as Int
                return PreferenceCenterFragment.composeContent(fragment,layout,composer,changed)
            }
            11->{
                val fragment=firstCapture as PreferenceCenterFragment
                val subscription=secondCapture as Subscription
                val isChecked=first as Boolean
                val refreshLayout=second as()->Unit
                return PreferenceCenterFragment.onSubscriptionChanged(fragment,subscription,isChecked,refreshLayout)
            }
            12->{
                val mediator=firstCapture as MediatorLiveData<List<Variations>>
                val entity=secondCapture as ProductDetails
                val giftCardPrice=first as String?
                val throwable=second as Throwable?
                if (giftCardPrice!=null){
                    val value2=listOf(Variations.createGiftCardVariations(entity.itemId,giftCardPrice))
                    mediator.setValue(value2)
                }
                return Unit
            }
            13->{
                val viewModel=firstCapture as ProductDetailsViewModel
                val entity=secondCapture as ProductDetails
                // A null or empty list sets roomVOData to null; otherwise the models are combined
                // with the captured product through CompareProducts.fromProducts. The throwable is
                // not read.
                val models=first as List<Nothing>?
                val throwable=second as Throwable?

                viewModel.roomVOData.setValue(
                    models?.takeIf { it.isNotEmpty() }
                        ?.let { productModels-> CompareProducts.fromProducts(productModels,entity)}
                )
                return Unit
            }
            14->{
                val viewModel=firstCapture as SearchResultViewModel
                val sfIds=secondCapture as HashSet<String?>
                // Only a non-empty result is merged into promoCache, where matching keys are
                // overwritten, and then sfIds is posted through messageEvent; a null or empty
                // result changes nothing.
                val promoResult=first as Map<*, *>?
                val throwable=second as Throwable?
                if (promoResult!=null&&promoResult.isNotEmpty()){
                    (viewModel.promoCache as MutableMap<Any?, Any?>).putAll(promoResult)
                    viewModel.messageEvent.setValue(sfIds)
                }
                return Unit
            }
            15->{
                SimpleLayoutKt.SimpleLayout(
                    firstCapture as Modifier,
                    secondCapture as ComposableLambdaImpl,
                    first as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(49)
                )
                return Unit
            }
            16->{
                val firstRun=firstCapture as Ref.BooleanRef
                val navigator:Navigator?=secondCapture as PresenterFragment?
                val updateGateCache=first as UpdateGateDTO?
                val throwable=second as Throwable?
                val disablePromptDefault=TabbedActivity.DEFAULT_FLAG

                // A prompt is considered only when a gate was fetched, the environment is PROD or
                // PROD_SECONDARY, the shared first-run flag is false and a navigator is present.
                // The fetched DTO is only null-checked; the decision itself reads
                // UpdateGateUtils.cachedGate.
                if (updateGateCache!=null
                    &&(environment==MenardEnvironment.PROD || environment==MenardEnvironment.PROD_SECONDARY)
                    &&!firstRun.element&&navigator!=null){
                    var promptInfo:UpdateGateUtils.UpdatePromptInfo?=null
                    val cachedGate=UpdateGateUtils.cachedGate
                    if (cachedGate!=null){
                        val lazyIosGate=cachedGate.lazyIosGate
                        val sharedGate=cachedGate.lazySharedGate.value
                        // Collected into a set, so null names are dropped and duplicates collapse
                        // while insertion order is kept, e.g. names ["Cart", null, "Cart"] give
                        // {"Cart"}.
                        val androidDisableFeatures = cachedGate.lazyAndroidGate.value.mapNotNull { it.name }.toMutableSet()
                        val iosGate=lazyIosGate.value
                        // True when the shared gate or the iOS gate is present and enabled; it
                        // marks the prompt as required in the shared and iOS branches, while the
                        // Android feature-list prompt always passes false.
                        val shouldRespect = sharedGate!=null&&sharedGate.enabled || iosGate!=null&&iosGate.enabled

                        // A guest counts only when an iOS gate exists and a guest account is
                        // signed in.
                        val hasGuestUser = lazyIosGate.value!=null&&AccountManager.isGuestSignedIn()
                        val shouldShowGuestWarning=hasGuestUser
                        // Informative prompts are skipped while the stored cooldown has not yet passed.
                        var isRestrictionActive=false
                        // The cooldown is read only when the prompt is neither required nor
                        // guest-related; it blocks the prompt while the stored value is non-empty
                        // and parses to an instant at or after the current time.
                        if (!shouldRespect && !hasGuestUser){
                            val cooldownTargetDateString=DevicePreferences.store.getString("InformativeUpdateGateCooldownKey")
                            isRestrictionActive = isNotEmpty(cooldownTargetDateString)
                                && Instant.parse(cooldownTargetDateString) >= Clock.System.now()
                        }
                        if (!isRestrictionActive){

                            // Priority is the shared gate, then the Android feature list, then the
                            // guest iOS message; a shared gate without a message produces no
                            // prompt even when Android features are listed.
                            if (sharedGate!=null){
                                val messageText=sharedGate.message
                                if (messageText!=null){
                                    promptInfo=UpdateGateUtils.UpdatePromptInfo(messageText,shouldRespect,shouldShowGuestWarning)
                                }
                            } else if (androidDisableFeatures.isNotEmpty()){
                                val messageBuilder=StringBuilder("Just so you know, there's an update available. You're free to continue using the app, but the following features will be unavailable until you update:\n\n")
                                // For a guest, Account is added to the set, with no duplicate if
                                // already named, and a sign-out warning is appended, e.g. {"Cart"}
                                // lists "Cart" then "Account" on separate lines.
                                if (shouldShowGuestWarning){
                                    androidDisableFeatures.add("Account")
                                }
                                messageBuilder.append(androidDisableFeatures.joinToString("\n"))
                                if (shouldShowGuestWarning){
                                    messageBuilder.append("\n\nWarning: Because Account features are disabled, you will be signed out if you choose to continue using the app.")
                                }
                                promptInfo=UpdateGateUtils.UpdatePromptInfo(messageBuilder.toString(),false,shouldShowGuestWarning)
                            } else if (hasGuestUser){
                                val iosMessage=lazyIosGate.value?.message
                                if (iosMessage!=null){
                                    promptInfo=UpdateGateUtils.UpdatePromptInfo(iosMessage,shouldRespect,shouldShowGuestWarning)
                                }
                            }
                        }
                    }
                    if (promptInfo!=null){
                        val prompt=promptInfo.message
                        val builder:SimpleDialogFragment.Builder
                        // A required prompt gets only a positive button, while an optional one
                        // also gets a negative button; both pass the navigator and prompt info to
                        // the listener given to show.
                        if (promptInfo.isRequired){
                             builder=navigator.makeDialog("Update Now",prompt)
                             builder.setPositiveButton(com.bralalin.mobile.R.string.update)
                        }else{
                             builder=navigator.makeDialog("Update Available",prompt)
                             builder.setPositiveButton(com.bralalin.mobile.R.string.update_now)
                             builder.setNegativeButton(com.bralalin.mobile.R.string.details)
                        }
                        builder.show(DeliveryDateListener(9,navigator, promptInfo ))
                    }
                }

                return Unit
            }
            17->{
                val transition=firstCapture as androidx.compose.animation.core.Transition<Any?>
                val target=secondCapture as Any?
                val composer=first as Composer
                transition.a(target,composer,RecomposeScopeImplKt.updateChangedFlags(49))
                return Unit
            }
            else->{
                // Reached for any caseId not listed above and handles completion of one
                // RestService request.
                val viewModel=firstCapture as com.melverix.MelveRixViewModel
                val service=secondCapture as RestService
                val requestHandler=service.handler
                val response=first as Any?
                val throwable=second as Throwable?
                if (viewModel.requestCounter.updateAndGet(
                        ClampedDecrementOperator(1)
                    )==0){
                    viewModel.requesting.setValue(false)
                }
                // endRequest runs for every outcome, before the response or error is handled.
                RequestService.endRequest()
                // A non-null response wins even when a throwable is also present: it is handled,
                // the service leaves the pending list, and in single-queue mode the next pending
                // service is enqueued on this view model.
                if (response!=null){
                    requestHandler.handleResponse(response)
                    viewModel.pendingRequests.remove(service)
                    if (viewModel.pendingRequests.isNotEmpty()){
                        if (viewModel.usesSingleQueue()){
                            viewModel.pendingRequests.firstOrNull()?.enqueue(viewModel)
                        }
                    }
                    return Unit
                }
                if (throwable!=null){
                    // When onFail returns false, the top activity, if any, is asked to show a
                    // reconnect dialog with an action built from the service and view model; when
                    // it returns true, the request is cancelled. With both values null, only the
                    // counter and endRequest steps take effect.
                    if(!requestHandler.onFail(throwable)){
                        val action=DispatchingLambda3(29,service,viewModel)
                        RequestService.topActivity?.showReconnectDialog(throwable,service,action)
                    }else{
                        viewModel.cancelRequest(service)
                        return Unit
                    }
                }
                return Unit
            }
        }
    }
}
