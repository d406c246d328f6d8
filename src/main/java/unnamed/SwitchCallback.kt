/*
 * A single-argument function whose invoke picks one of many handlers from the integer kind fixed
 * at construction. Each handler casts target and value to the types it expects and performs one
 * UI, model or tracking action, then returns Unit or a result of its own. Because target and kind
 * are set once in init and never reassigned, a given instance always runs the same branch. If kind
 * does not match the runtime types of target or value, the mismatch shows up as a cast failure
 * inside invoke.
 */
package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer

import com.bralalin.mobile.R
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
import com.melverix.dismissProgressDialog
import com.melverix.showProgressDialog

import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.projectgallery.model.ProjectGalleryContact
import core.bralalin.search.model.Facet
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.weeklyads.model.Flyer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement

/** Single-argument callback that dispatches to one of several handlers, selected by [kind]. */
class SwitchCallback(target: Any?, kind: Int) : Function1<Any?, Any?> {
    /**
     * Values 0 through 23 each have their own branch. Kind 24 comes from the secondary
     * constructor, and it and every other unlisted value fall through to the mutex unlock.
     */
    val kind: Int
    val target: Any?

    init {
        this.kind = kind
        this.target = target
    }

    /**
     * The continuation is accepted but not stored. Only the mutex is kept, with kind 24, so
     * invoking this instance unlocks that mutex; unlocking a mutex that is not locked throws
     * IllegalStateException.
     */
    constructor(mutex: Mutex, owner: CancellableContinuation<Unit>) : this(mutex, 24)

    /**
     * Generic casts such as Array<Flyer> or Ref.ObjectRef<JsonElement> are erased at runtime, so a
     * wrong element type is not caught at the cast but later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every listed kind returns from its own branch. Any kind outside 0 to 23 reaches the
        // unlock below, which requires target to be a Mutex.
        when (this.kind) {
            0 -> {
                val fragment = target as SelectFilterFragment
                val bundle = value as Bundle
                // If the bundle holds no facet under this key, nothing changes and no filter
                // request runs.
                val facet = BundleCompat.getParcelable(bundle, "FACETS_ARRAY_TAG", Facet::class.java)
                if (facet != null) {
                    // Matching depends on Facet equality. An equal facet replaces the old one in
                    // its slot, so [a, b] with an incoming b' equal to b becomes [a, b'] and order
                    // is kept; a new facet is appended.
                    if (fragment.facets.contains(facet)) {
                        fragment.facets[fragment.facets.indexOf(facet)] = facet
                    } else {
                        fragment.facets.add(facet)
                    }
                    fragment.runFilterRequest()
                }
                return Unit
            }

            // Returns a Boolean by checking equality against each element, so a null value matches
            // a null element.
            1 ->
                return (target as Array<Any?>).contains(value)

            2 ->
                return (target as SignUpForEmailsFragment).back()

            3 -> {
                val activity = target as MelveRixActivity
                // A null value fails this cast, so callers must always send true or false.
                if (value as Boolean) {
                    activity.showProgressDialog()
                } else {
                    activity.dismissProgressDialog()
                }
                return Unit
            }

            4 -> {
                (target as Consumer<Int>).accept((value as Bundle).getInt("dialog"))
                return Unit
            }

            // Marked each state object as read by a snapshotFlow reader and added it to the read
            // set; StateObjectImpl and ReaderKind are internal to Compose runtime.
            5 -> throw ClassCastException("StateObjectImpl is internal to Compose runtime")

            6 ->
                return (target as StoreChangedFragment).dismiss()

            7 -> {
                val activity = target as SubmitProjectGalleryContactFormActivity
                val intent = value as Intent
                // Each field is read when the callback runs, so the contact reflects what the form
                // holds at that moment. putExtra returns the same intent, which becomes the
                // result.
                val firstName = activity.contactFormBinding.person.addressForm.getFirstName()
                val lastName = activity.contactFormBinding.person.addressForm.getLastName()
                val email = activity.contactFormBinding.person.contactEmail.getInputText()
                val addressLine1 = activity.contactFormBinding.person.addressForm.addressLine1.getInputText()
                val addressLine2 = activity.contactFormBinding.person.addressForm.addressLine2.getInputText()
                val zipCode = activity.contactFormBinding.person.addressForm.zipCode.getInputText()
                val city = activity.contactFormBinding.person.addressForm.city.getInputText()
                val stateCode = activity.contactFormBinding.person.addressForm.getSelectedStateCode()
                val countryCode = activity.contactFormBinding.person.addressForm.selectedCountryCode()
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
                if (count != null && count != 0) {
                    val badge = activity.binding.bottomNavigation.getOrCreateBadge(R.id.cart)
                    // The null check above guarantees count is non-null here, so this assertion
                    // cannot throw.
                    badge.number = count!!
                    badge.setContentDescriptionQuantityStringsResource(R.plurals.cart_badge_items)
                    badge.backgroundColor = activity.getColor(R.color.badge_background)
                    badge.maxCharacterCount = 3
                } else {
                    activity.binding.bottomNavigation.removeBadge(R.id.cart)
                }
                return Unit
            }

            10 -> {
                val uri = target as Uri
                val location = value as Location?
                QubitManager.trackDeepLink(uri.toString(), uri.query, location?.latitude, location?.longitude)
                return Unit
            }

            // Ran a context-menu builder block on its scope; the text context menu builder is
            // internal to Compose foundation (and absent from the served version).
            11 -> throw ClassCastException("TextContextMenuBuilderScope is internal to Compose foundation")

            12 -> {
                val callback = target as MyListFragmentCallback
                val bundle = value as Bundle
                // An absent "dialog" key yields an empty string rather than null, so the callback
                // always receives text.
                val text = bundle.getString("dialog", "")
                callback.invoke(text)
                return Unit
            }

            // Applied a scroll delta to a text field's scroller, clamped to its range, and returned
            // the delta used; TextFieldScrollerPosition is internal to Compose foundation.
            13 -> throw ClassCastException("TextFieldScrollerPosition is internal to Compose foundation")

            14 -> {
                // Styles may be null; unstyled links then receive null styles, which leaves them
                // as they were.
                val styles = target as TextLinkStyles?
                var range = value as AnnotatedString.Range<*>
                val item = range.item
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
                return range
            }

            15 ->
                return TextMessageFragment.onUpdateSuccess(target as TextMessageFragment, value as Unit)

            // Told the transition it was disposed when the effect left composition;
            // Transition.onDisposed is internal to Compose animation core.
            16 -> throw ClassCastException("Transition's disposal is internal to Compose animation core")

            17 -> {
                (target as Ref.ObjectRef<JsonElement>).element = value as JsonElement
                return Unit
            }

            // Declared a triple's first, second and third elements from its element serializers;
            // TripleSerializer is internal to kotlinx.serialization.
            18 -> throw ClassCastException("TripleSerializer is internal to kotlinx.serialization")

            // A type projection's text; TypeReference.asString is private to the Kotlin standard
            // library.
            19 -> throw ClassCastException("TypeReference's projection text is internal to the Kotlin standard library")

            20 -> {
                val view = target as View
                // False sets GONE (8), which removes the view from layout, and true sets VISIBLE
                // (0). The view itself is returned so the call can be chained.
                view.visibility = if (!(value as Boolean)) 8 else 0
                return view
            }

            21 -> {
                val model = target as WeeklyAdViewModel
                val flyers = value as Array<Flyer>
                // associateBy keeps the last flyer for each duplicate id, and putAll overwrites
                // cached entries with the same id. Two flyers with id 7 therefore leave only the
                // later one in the cache.
                model.flyerCache.putAll(flyers.associateBy { it.id })
                return Unit
            }

            22 -> {
                val activity = target as WindowBlindsConfiguratorActivity
                val product = value as ValidatedCustomProduct
                if (product.valid) {
                    val fragment = CustomProductPricingFragment()
                    // Copying the activity's extras into a new bundle means the added product does
                    // not alter the activity's own extras.
                    val bundle = Bundle(activity.extras)
                    bundle.putParcelable("validated_custom_product", product)
                    fragment.arguments = bundle
                    fragment.show(activity.dialogFragmentManager, "validated_custom_product")
                } else {
                    // An invalid product never opens the pricing dialog; the user sees the
                    // bulleted error messages instead.
                    activity.makeDialog(null, product.errorMessagesAsBulletedList).show(null)
                }
                return Unit
            }

            23 -> {
                val adapter = target as StoreInventoryAdapter
                val details = value as StoreDetails
                // The details travel in the arguments bundle under the fragment's TAG key, which
                // is the same key the details screen is opened with.
                adapter.navigator.startPresenter(
                    StoreDetailsFragment::class.java,
                    bundleOf(StoreDetailsFragment.TAG to details)
                )
                return Unit
            }
        }
        (target as Mutex).unlock(null)
        return Unit
    }
}
