package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer

import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.account.features.StoreChangedFragment
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.forms.features.getFirstName
import com.bralalin.mobile.forms.features.getLastName
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.preferencecenter.TextMessageFragment
import com.bralalin.mobile.products.StoreInventoryAdapter
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryContactFormActivity
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity
import com.bralalin.mobile.search.features.SelectFilterFragment
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.weeklyads.WeeklyAdViewModel
import com.melverix.MelveRixActivity

import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.projectgallery.model.ProjectGalleryContact
import core.bralalin.search.model.Facet
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.weeklyads.model.Flyer

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement

/** Single-argument callback that dispatches to one of several handlers, selected by [kind]. */
class SwitchCallback(target: Any?, kind: Int) : Function1<Any?, Any?> {
    val kind: Int
    val target: Any?

    init {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 24 is used only here. The owner argument is not stored, so this callback just releases
     * the mutex through the fallthrough at the end of invoke.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 24)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every listed kind returns from its own branch. Any kind outside 0 to 23 reaches the
        // unlock below, which requires target to be a MutexImpl.
        when (this.kind) {
            0 -> {
                val fragment = target as SelectFilterFragment
                val bundle = value as Bundle
                val facet = BundleCompat.getParcelable(bundle, "FACETS_ARRAY_TAG", Facet::class.java)
                if (facet != null) {
                    // Membership uses equals. Replacing at indexOf swaps in the newly received
                    // instance for an equal one, so the list keeps its order and never gains a
                    // duplicate.
                    if (fragment.facets.contains(facet)) {
                        fragment.facets[fragment.facets.indexOf(facet)] = facet
                    } else {
                        fragment.facets.add(facet)
                    }
                    // The filter request runs only when the bundle carried a facet. A bundle
                    // without one changes nothing.
                    fragment.runFilterRequest()
                }
                return Unit
            }

            1 ->
                return (target as Array<Any?>).contains(value)

            2 ->
                return SignUpForEmailsFragment.onSheetDismissed(target as SignUpForEmailsFragment, value as Bundle)

            3 -> {
                val activity = target as MelveRixActivity
                if (value as Boolean) {
                    activity.showLoading()
                } else {
                    activity.hideLoading()
                }
                return Unit
            }

            // getInt yields 0 when the "dialog" key is absent.
            4 -> {
                (target as Consumer<Int>).accept((value as Bundle).getInt("dialog"))
                return Unit
            }

            5 -> {
                val readSet = target as MutableScatterSet<Any?>
                // Only StateObjectImpl values are marked as read by a SnapshotFlow reader. Every
                // value is still added, and the set ignores repeats.
                if (value is StateObjectImpl) {
                    value.recordReadIn(ReaderKind.SnapshotFlow)
                }
                readSet.add(value)
                return Unit
            }

            6 ->
                return StoreChangedFragment.dismissOnSaved(target as StoreChangedFragment, value as Unit)

            7 -> {
                val activity = target as SubmitProjectGalleryContactFormActivity
                val intent = value as Intent
                val firstName = activity.contactFormBinding.person.addressForm.getFirstName()
                val lastName = activity.contactFormBinding.person.addressForm.getLastName()
                val email = activity.contactFormBinding.person.contactEmail.getInputText()
                val addressLine1 = activity.contactFormBinding.person.addressForm.addressLine1.getInputText()
                val addressLine2 = activity.contactFormBinding.person.addressForm.addressLine2.getInputText()
                val zipCode = activity.contactFormBinding.person.addressForm.zipCode.getInputText()
                val city = activity.contactFormBinding.person.addressForm.city.getInputText()
                val stateCode = activity.contactFormBinding.person.addressForm.getSelectedStateCode()
                val countryCode = activity.contactFormBinding.person.addressForm.selectedCountryCode()
                // putExtra returns this same intent, so the caller gets it back carrying the
                // contact.
                return intent.putExtra(
                    "contact",
                    ProjectGalleryContact(
                        firstName, lastName, email, addressLine1, addressLine2,
                        zipCode, city, stateCode, countryCode
                    )
                )
            }

            8 -> {
                val activity = target as SubmitProjectGalleryFormActivity
                activity.progressBar.setProgress(value as Int)
                return Unit
            }

            9 -> {
                val activity = target as TabbedActivity
                val count = value as Int?
                if (count == null || count != 0) {
                    // A count of zero removes the badge, and any other count is shown.
                    val badge = activity.binding.bottomNavigation.getOrCreateBadge(2131428483)
                    badge.number = count!!
                    badge.setContentDescriptionQuantityStringsResource(2131886085)
                    badge.backgroundColor = activity.getColor(2131100906)
                    // Counts with more than three characters are truncated by the badge. For
                    // example, 150 shows as "99+".
                    badge.maxCharacterCount = 3
                } else {
                    activity.binding.bottomNavigation.removeBadge(2131428483)
                }
                return Unit
            }

            10 -> {
                val uri = target as Uri
                // The location may be null, in which case both coordinates are passed as null.
                val location = value as Location?
                QubitManager.trackDeepLink(uri.toString(), uri.query, location?.latitude, location?.longitude)
                return Unit
            }

            11 -> {
                (value as Function1<TextContextMenuBuilderScope, Any?>).invoke(target as TextContextMenuBuilderScope)
                return Unit
            }

            12 -> {
                val callback = target as MyListFragmentCallback
                val bundle = value as Bundle
                // A bundle without the "dialog" key yields an empty string, never null.
                val text = bundle.getString("dialog", "")
                callback.invoke(text)
                return Unit
            }

            13 -> {
                val position = target as TextFieldScrollerPosition
                var delta = value as Float
                // Example: offset 40, maximum 100, delta 80 gives 120, so delta becomes 60 and the
                // offset ends at 100.
                val newOffset = position.offset + delta
                // Clamp the scroll delta so the offset stays within [0, maximum]
                if (newOffset > position.maximum) {
                    delta = position.maximum - position.offset
                } else if (newOffset < 0f) {
                    delta = -position.offset
                }
                position.offset = position.offset + delta
                // The returned value is the delta actually applied after clamping, which can
                // differ from the one requested.
                return delta
            }

            14 -> {
                // These styles may be null, in which case the rebuilt links carry no styles.
                val styles = target as TextLinkStyles?
                var range = value as AnnotatedString.Range<*>
                val item = range.item as AnnotatedString.Annotation
                // Apply the default link styles to links that have none of their own
                if (item is LinkAnnotation.Url && item.styles == null) {
                    return (range as AnnotatedString.Range<LinkAnnotation.Url>).copy(
                        item = LinkAnnotation.Url(item.url, styles, item.linkInteractionListener)
                    )
                }
                if (item is LinkAnnotation.Clickable && item.styles == null) {
                    range = (range as AnnotatedString.Range<LinkAnnotation.Clickable>).copy(
                        item = LinkAnnotation.Clickable(item.tag, styles, item.linkInteractionListener)
                    )
                }
                // Links that already have styles, and annotations of other types, come back
                // unchanged.
                return range
            }

            15 ->
                return TextMessageFragment.onUpdateSuccess(target as TextMessageFragment, value as Unit)

            16 -> {
                val transition = target as Transition<Any?>
                val scope = value as DisposableEffectScope
                // The transition is told it was disposed when the effect leaves composition.
                return scope.onDispose { transition.onDisposed() }
            }

            17 -> {
                (target as Ref.ObjectRef<JsonElement>).element = value as JsonElement
                return Unit
            }

            18 -> {
                val serializer = target as TripleSerializer<*, *, *>
                val builder = value as ClassSerialDescriptorBuilder
                // The element names and their order must match how the triple is encoded: first,
                // second, third.
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                return Unit
            }

            19 ->
                return (target as TypeReference).asString(value as KTypeProjection)

            20 -> {
                val view = target as View
                // 8 is View.GONE and 0 is View.VISIBLE, so false removes the view from layout. The
                // view itself is returned.
                view.visibility = if (!(value as Boolean)) 8 else 0
                return view
            }

            21 -> {
                val model = target as WeeklyAdViewModel
                val flyers = value as Array<Flyer>
                // If flyers share an id, the later one wins. Existing entries with the same id are
                // overwritten.
                model.flyersById.putAll(flyers.associateBy { it.id })
                return Unit
            }

            22 -> {
                val activity = target as WindowBlindsConfiguratorActivity
                val product = value as ValidatedCustomProduct
                if (product.valid) {
                    val fragment = CustomProductPricingFragment()
                    // The fragment receives a copy of the activity's extras plus the validated
                    // product.
                    val bundle = Bundle(activity.extras)
                    bundle.putParcelable("validated_custom_product", product)
                    fragment.arguments = bundle
                    fragment.show(activity.dialogFragmentManager, "validated_custom_product")
                } else {
                    activity.makeDialog(null, product.errorMessagesAsBulletedList).show(null)
                }
                return Unit
            }

            23 -> {
                val adapter = target as StoreInventoryAdapter
                val details = value as StoreDetails
                adapter.navigator.startPresenter(
                    StoreDetailsFragment::class.java,
                    bundleOf(StoreDetailsFragment.TAG to details)
                )
                return Unit
            }
        }
        (target as MutexImpl).unlock(null)
        return Unit
    }
}
