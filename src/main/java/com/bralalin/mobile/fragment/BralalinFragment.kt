/*
 * Base fragment that manages the header of a host activity implementing AppBarHolder. On every
 * resume it applies toolbarAddOns and sets the Up arrow from the back stack depth. On every pause
 * toolbarCleanup removes whatever views the add-ons put into the header, so each fragment starts
 * from a pinned, collapsed header. Subclasses add collapsing content with
 * addScrollingToolbarViews. startFragment collapses the header before navigating and passes the
 * transition view only when the feature flag is on.
 */
package com.bralalin.mobile.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.SearchHeaderToolbarBinding
import com.bralalin.mobile.utils.analytics.QubitScreen
import com.melverix.PresenterFragment
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.getAppContext

/**
 * General base fragment to support functionality used by multiple fragments.
 */
abstract class BralalinFragment(@LayoutRes layoutId: Int) : PresenterFragment(layoutId), QubitScreen {

    open val showBralalinLogo = false

    open fun scrollToTop() {
    }

    /**
     * A null title gives a null screen title.
     */
    override fun getScreenTitle(): String? = title?.toString()

    override val qubitConfig get() = QubitScreenConfig.OTHER

    override fun startFragment(fragmentClass: Class<out PresenterFragment>, bundle: Bundle?, transition: View?) {
        // Collapsed without animation so the next screen doesn't start with an expanded header.
        appBar?.appBar?.setExpanded(false, false)
        super.startFragment(
            fragmentClass,
            bundle,
            if (FeatureFlagName.enableProductScreenTransitions.isEnabled()) transition else null
        )
    }

    /**
     * Null when the host is not an AppBarHolder or the fragment is not attached, which turns every
     * toolbar hook into a no-op.
     */
    val appBar: HeaderBinding?
        get() = (activity as? AppBarHolder)?.getAppBar()

    /**
     * Only inside a TabbedActivity: the Up arrow shows when at least one back stack entry exists.
     */
    private fun initBackButton() {
        (activity as? TabbedActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            backStackFragmentManager.backStackEntryCount > 0
        )
    }

    /**
     * Default state: scroll flags set to 0 pin the collapsing toolbar in place, and the app bar is
     * collapsed; overrides must call super.
     */
    @CallSuper
    open fun toolbarAddOns(appBar: HeaderBinding) {
        (appBar.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        appBar.appBar.setExpanded(false)
    }

    /**
     * Runs on every pause so that views this fragment added don't remain in a header the next
     * fragment shares.
     */
    @CallSuper
    open fun toolbarCleanup(appBar: HeaderBinding) {
        appBar.clearScrollingToolbarViews()
    }

    override fun onResume() {
        super.onResume()
        appBar?.let { toolbarAddOns(it) }
        initBackButton()
    }

    override fun onPause() {
        super.onPause()
        appBar?.let { toolbarCleanup(it) }
    }

    /**
     * The behind view goes into contentFrame and the above view into bottomFrame; data bindings
     * follow this fragment's lifecycle. Scroll flags change and the bar expands only if at least
     * one view was given.
     */
    fun HeaderBinding.addScrollingToolbarViews(
        behindToolbarView: ViewBinding? = null, aboveToolBarView: ViewBinding? = null,
        scrollFlags: Int = DEFAULT_SCROLL_FLAGS,
    ) {
        if (behindToolbarView != null) {
            contentFrame.addView(behindToolbarView.root)
            ((behindToolbarView) as? ViewDataBinding)?.lifecycleOwner = this@BralalinFragment
        }
        if (aboveToolBarView != null) {
            bottomFrame.addView(aboveToolBarView.root)
            ((aboveToolBarView) as? ViewDataBinding)?.lifecycleOwner = this@BralalinFragment
        }
        if (behindToolbarView != null || aboveToolBarView != null) {
            (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = scrollFlags
            // Posted with a 10 ms delay, so the expansion runs on a later pass of the main
            // thread's queue rather than inside this call.
            this.root.postDelayed({
                this.appBar.setExpanded(true, true)
            }, 10)
        }
    }

    /**
     * removeAllViewsInLayout does not request a layout itself, so one is requested explicitly, and
     * only for frames that had children.
     */
    fun HeaderBinding.clearScrollingToolbarViews() {
        with(this) {
            contentFrame.also { frame ->
                if (frame.childCount > 0) {
                    frame.removeAllViewsInLayout()
                    frame.requestLayout()
                }
            }
            bottomFrame.also { frame ->
                if (frame.childCount > 0) {
                    frame.removeAllViewsInLayout()
                    frame.requestLayout()
                }
            }
        }
    }

    fun SearchHeaderToolbarBinding.setText(text: CharSequence?, hint: Boolean) {
        // Null or empty text shows "Search Products" in the hint color; ("shoes", false) shows
        // green, while ("shoes", true) shows the hint color.
        titleView.text = text.takeUnless { it.isNullOrEmpty() } ?: "Search Products"
        titleView.setTextColor(
            container.context.getColor(
                if (hint || text.isNullOrEmpty()) R.color.hint_dark else R.color.highlight_green
            )
        )
    }

    companion object {
        /* Default scroll flags for the collapsing toolbar */
        const val DEFAULT_SCROLL_FLAGS =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    /**
                     * The toolbar scrolls off until collapsed, comes back on any downward scroll
                     * and snaps to fully open or fully closed.
                     */
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

        /**
         * Create a span with a logo we can insert in the header.
         */
        fun createLogoSpan(): SpannableString {
            // The single space is the one character that the ImageSpan (range 0 to 1) draws over
            // with the logo.
            val logo = " "
            val spannable = SpannableString(logo)
            val drawable = R.drawable.img_header_logo
            spannable.setSpan(ImageSpan(getAppContext(), drawable, ImageSpan.ALIGN_BOTTOM), 0, logo.length, 0)
            return spannable
        }
    }
}
