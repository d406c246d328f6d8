/*
 * Base activity for modal screens. onCreate inflates a shell with a header toolbar and a content
 * frame, makes the toolbar the action bar with no logo, and shows Up unless the activity is its
 * task's root. Subclasses then put their own binding into the frame with setContentLayout. Because
 * parentBinding is lateinit, that call and any header access only work after super.onCreate.
 * Implementing AppBarHolder with the shell header is what lets BralalinFragment hooks reach it.
 * The Up item hides the keyboard and goes back, and the progress bar is hidden in setUpContent and
 * in hideKeyboard.
 */
package com.bralalin.mobile.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.SubActivityMainBinding
import com.bralalin.mobile.utils.analytics.QubitScreen
import com.bralalin.mobile.utils.analytics.registerLifecycleObservers
import com.melverix.MelveRixActivity
import core.bralalin.utils.qubit.QubitScreenConfig

abstract class ModalActivity : MelveRixActivity(), AppBarHolder, QubitScreen {

    lateinit var parentBinding: SubActivityMainBinding

    /**
     * Lazy so it is first read after onCreate assigns parentBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val headerBinding: HeaderBinding by lazy { parentBinding.header }

    val progressBar: ProgressBar
        get() = parentBinding.header.progressLayout.progressBar

    final override fun getAppBar(): HeaderBinding = headerBinding

    override val qubitConfig: QubitScreenConfig? get() = QubitScreenConfig.OTHER

    /**
     * An empty title gives null instead of "".
     */
    final override fun getScreenTitle(): String? = title.toString().takeUnless { it.isEmpty() }

    final override fun setUpContent() {
        progressBar.visibility = View.GONE
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerLifecycleObservers(this)
        super.onCreate(savedInstanceState)
        parentBinding = SubActivityMainBinding.inflate(layoutInflater)
        setContentView(parentBinding.root)
        val toolbar = parentBinding.header.toolbar
        setSupportActionBar(toolbar)
        toolbar.logo = null
        // A modal opened as the first screen of its task gets no Up arrow.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            hideSoftKeyboard()
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Replace the content frame's views with the given view binding's root.
     * A data binding is also set to the lifecycle of this Activity.
     *
     * @param viewBinding the binding whose root is shown as content.
     */
    fun setContentLayout(viewBinding: ViewBinding) {
        // Clearing first leaves the frame with exactly one child, even if this is called again.
        parentBinding.contentFrame.also { frame ->
            frame.removeAllViewsInLayout()
            frame.addView(viewBinding.root)
            (viewBinding as? ViewDataBinding)?.lifecycleOwner = this
        }
    }

}
