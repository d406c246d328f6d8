/*
 * Hosts fragments in the modal container and routes all fragment changes through the dialog
 * fragment manager. A launch built by createIntent puts the fragment class in the "class" extra.
 * On first creation, onCreate adds that class itself. Later navigation goes startFragment →
 * showFragment. That call either hands off to the PresenterFragment already showing or adds the
 * new fragment directly. Back presses go to the top fragment while the manager has back stack
 * entries, and to the activity otherwise.
 */
package com.bralalin.mobile.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.bralalin.mobile.R
import com.melverix.PresenterFragment
import core.bralalin.utils.qubit.QubitScreenConfig

/**
 * Shows one fragment at a time in a modal activity. When launched directly, the fragment class is
 * read from the "class" extra and the intent's extras become the fragment's arguments.
 */
open class ModalFragmentActivity : ModalActivity() {

    /**
     * Declared final, so subclasses of this activity cannot supply a screen configuration.
     */
    final override val qubitConfig: QubitScreenConfig? get() = null

    companion object {
        /**
         * Creates an intent that launches a fragment of class [clazz] in a modal activity.
         */
        @JvmStatic
        fun createIntent(context: Context, clazz: Class<*>): Intent {
            return Intent(context, ModalFragmentActivity::class.java).putExtra("class", clazz)
        }
    }

    fun showFragment(fragment: PresenterFragment, view: View?) {
        hideSoftKeyboard()
        val manager = dialogFragmentManager
        // The safe cast yields null both for an empty container and for a fragment that is not a
        // PresenterFragment.
        val current = manager.findFragmentById(R.id.modal_fragment_container) as? PresenterFragment
        // A fragment without a view cannot run the navigation, so it counts as absent and the new
        // fragment is added instead.
        if (current != null && current.view != null) {
            current.startFragment(fragment, view)
        } else if (!manager.isDestroyed) {
            manager.commit {
                setReorderingAllowed(true)
                // The tag is the simple class name, so two instances of one class share a tag.
                // This differs from the canonical name used as the tag in onCreate.
                val tag = fragment::class.java.simpleName
                add(R.id.modal_fragment_container, fragment, tag)
            }
        }
    }

    override fun onBackPressed() {
        if (isDestroyed) return
        hideSoftKeyboard()
        val manager = dialogFragmentManager
        // Only stack entries trigger the fragment's back(); with none, the activity's default back
        // handling closes it.
        if (manager.backStackEntryCount > 0) {
            (manager.findFragmentById(R.id.modal_fragment_container) as? PresenterFragment)?.back()
        } else {
            super.onBackPressed()
        }
    }

    final override fun startFragment(fragmentClass: Class<out PresenterFragment>, arguments: Bundle?, view: View?) {
        // Needs an accessible no-argument constructor, otherwise reflection throws here.
        val fragment = fragmentClass.newInstance() as PresenterFragment
        fragment.arguments = arguments
        showFragment(fragment, view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the manager restores its fragments, so adding again would duplicate them.
        // Subclasses skip this block and must add their own fragment.
        if (savedInstanceState == null && javaClass == ModalFragmentActivity::class.java) {
            val intent = intent
            // A missing "class" extra, or one that is not a Class, fails fast with the exception
            // below.
            val fragmentClass: Class<out Fragment> =
                IntentCompat.getSerializableExtra(intent, "class", Class::class.java) as? Class<out Fragment>
                    ?: throw RuntimeException("Fragment class must be passed in, or this method must be overridden")
            dialogFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.modal_fragment_container, fragmentClass, intent.extras, fragmentClass.canonicalName)
            }
        }
    }

}
