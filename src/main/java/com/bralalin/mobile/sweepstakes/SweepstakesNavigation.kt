package com.bralalin.mobile.sweepstakes

import android.content.Intent
import androidx.core.os.bundleOf
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.store.StoreLocationPickerActivity
import com.bralalin.mobile.webactivity.WebFragment
import core.bralalin.search.model.Categories
import core.bralalin.sweepstakes.model.ContestInfo

/**
 * Where the sweepstakes panels' buttons lead: account creation, sign-in, the store picker and the
 * contest's web page for entering by hand. The screen rechecks the guest and store when it
 * resumes, so the [ContestInfo] stays with the screen.
 */
class SweepstakesNavigation(private val activity: SweepstakesActivity) {
    /** "Create Account": the create-account screen. */
    fun fromSweepsRegister(contest: ContestInfo?) =
        activity.startActivity(Intent(activity, CreateAccountActivity::class.java))

    /** "Sign In": the sign-in screen. */
    fun login(contest: ContestInfo?) = activity.startActivity(Intent(activity, SignInActivity::class.java))

    /** Manual entry: the sweepstakes page of the site, kept on the web (skipNative) rather than reopening this screen. */
    fun enterSweepstakesManual() = activity.startPresenter(
        WebFragment::class.java,
        bundleOf(WebFragment.KEY to Categories.SWEEPSTAKES.url + "?skipNative=true")
    )

    /** The store picker, whose chosen store comes back to the screen's store result. */
    fun findStoreForActivityResult(contest: ContestInfo?) = Intent(activity, StoreLocationPickerActivity::class.java)
}

/** The sweepstakes screen's [SweepstakesNavigation]. */
internal val SweepstakesActivity.nav: SweepstakesNavigation get() = SweepstakesNavigation(this)
