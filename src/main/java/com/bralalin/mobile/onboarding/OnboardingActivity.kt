package com.bralalin.mobile.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bralalin.mobile.R
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.melverix.MelveRixActivity
import com.melverix.dismissProgressDialog
import com.melverix.showProgressDialog
import core.bralalin.account.AccountManager
import core.bralalin.store.StoreManager

class OnboardingActivity : MelveRixActivity() {
    class OnboardingPagerAdapter(activity: OnboardingActivity, private val onboardingPages: List<Class<out Fragment>>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = onboardingPages.size

        /**
         * Each page class must have a public no-argument constructor, or newInstance throws.
         */
        override fun createFragment(position: Int): Fragment = onboardingPages[position].newInstance()
    }

    private lateinit var fragmentsArray: ArrayList<Class<out Fragment>>
    private lateinit var viewPager: ViewPager2

    /** Removes the steps that are already done; returns whether any of them was done */
    private fun removeCompletedSteps(): Boolean {
        var result = false
        if (AccountManager.isGuestSignedIn()) {
            // result turns true whenever the condition holds, even if the class was already gone
            // from the list.
            fragmentsArray.remove(OnboardingAccountFragment::class.java)
            result = true
        }
        if (StoreManager.hasSelectedStore()) {
            fragmentsArray.remove(SelectStoreFragment::class.java)
            result = true
        }

        return result
    }

    private fun setupPager() {
        if (fragmentsArray.isEmpty()) {
            //If there's no fragments, close this activity and move on.
            finish()
            return
        }
        //setup adapter
        viewPager.adapter = OnboardingPagerAdapter(this, fragmentsArray)
    }

    /**
     * This is reached from an empty pager, from skipping the last page, and from Back.
     * removeCompletedSteps changes fragmentsArray as a side effect. If no step is done, the whole
     * task closes, even with an empty list.
     */
    override fun finish() {
        // Only close this screen alone when nothing but the account step is left; otherwise close the whole task.
        if (removeCompletedSteps() &&
            (fragmentsArray.isEmpty() || fragmentsArray.all { it == OnboardingAccountFragment::class.java })
        ) {
            super.finish()
        } else {
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed()
        } else {
            // Otherwise, select the previous step.
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        viewPager = findViewById(R.id.viewPager)
        // The "screens" extra is cast without a type check. If it is missing or not an ArrayList,
        // the list is empty and setupPager finishes at once.
        fragmentsArray = BundleCompat.getSerializable(extras, "screens", ArrayList::class.java) as? ArrayList<Class<out Fragment>>
            ?: ArrayList()
        setupPager()
    }

    override fun onRestart() {
        super.onRestart()
        // The pager is rebuilt only when a step is now done.
        if (removeCompletedSteps()) {
            setupPager() //update.
        }
    }

    fun skipPressed(view: View) {
        val adapter = viewPager.adapter
        //if you are at the last fragment, close; otherwise go to skip the current fragment.
        if (adapter == null || adapter.itemCount != viewPager.currentItem + 1) {
            viewPager.currentItem = viewPager.currentItem + 1
        } else {
            finish()
        }
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        dismissProgressDialog()
    }

    override fun setUpContent() {
        dismissProgressDialog()
    }

    companion object
}
