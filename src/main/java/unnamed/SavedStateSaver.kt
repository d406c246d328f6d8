/*
 * Builds the Bundle that a saved-state registry asks for, using one provider class for four kinds
 * of source chosen by kind: an activity, a Compose saveable registry, a fragment manager, or a
 * SavedStateHandleImpl. The constructor fixes both the source and the kind. saveState then casts
 * state to the type that its kind expects, so a mismatched pair fails with ClassCastException only
 * when saving runs, not when the provider is built.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.savedstate.SavedStateRegistry

class SavedStateSaver : SavedStateRegistry.SavedStateProvider {
    /**
     * Picks the branch in saveState; 0, 1 and 2 are matched exactly, and every other value,
     * negative ones included, falls to the SavedStateHandleImpl branch.
     */
    @JvmField val kind: Int
    @JvmField val state: Any?

    constructor(state: Any?, kind: Int) { this.kind = kind; this.state = state }

    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                return ComponentActivity.e(this.state as ComponentActivity)
            }
            1 -> {
                // performSave yields one list per key, and each list is stored whole under that
                // key as a parcelable array list.
                val data = (this.state as SaveableStateRegistry).performSave()
                val bundle = Bundle()
                for ((key, list) in data) {
                    // putParcelableArrayList needs an ArrayList, so a list that already is one is
                    // passed as it is and any other collection is copied into a new ArrayList
                    // first.
                    bundle.putParcelableArrayList(
                        key,
                        if (list is ArrayList<*>) list as ArrayList<out Parcelable?> else ArrayList(list as Collection<Parcelable?>)
                    )
                }
                return bundle
            }
            2 -> {
                return (this.state as FragmentManager).b0()
            }
            else -> {
                val handle = this.state as SavedStateHandleImpl
                // toMap takes a snapshot, so calls inside the loop may change the live map without
                // breaking the iteration; the loop over d runs before the loop over b, so for a
                // key in both maps the call from b comes last.
                for ((key, v) in handle.d.toMap()) {
                    handle.a(v.value, key)
                }
                for ((key, v) in handle.b.toMap()) {
                    val provider = v.saveState()
                    handle.a(provider, key)
                }

                return bundleOf(*handle.a.toList().toTypedArray())
            }
        }
    }
}
