/*
 * Bundles four two-argument callbacks, chosen by kind, that share one path string. Two of them set
 * a URL builder's protocol and path, one emits path as Compose text, and the last reacts to a
 * store result by comparing path with the current store id. Every kind returns Unit, and kinds 0
 * and 1 never read their first builder.
 */
package unnamed

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.melverix.RequestService
import core.bralalin.networking.AzureService
import core.bralalin.networking.environment
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import io.ktor.http.URLBuilder
import io.ktor.http.URLBuilderKt
import io.ktor.http.URLProtocol

class SwitchedFunction2(val path: String, val kind: Int) : (Any?, Any?)->Any?{
    override fun invoke(one: Any?, two: Any?): Any? {
        return when(kind){
            0 ->electronicsUrl((one as URLBuilder), (two as URLBuilder))
            1 ->sccApiUrl((one as URLBuilder), (two as URLBuilder))
            2 -> sccTitle(one as Composer, two as Int)
            else -> lastScannedStoreChanged(one as StoreDetails?, two as Throwable?)
        }
    }


    /**
     * With environment ordinal 2 and path "/items", URLBuilderKt.d receives "/qa/items"; ordinals
     * not listed add no prefix.
     */
    private fun electronicsUrl(one: URLBuilder, two: URLBuilder) {
        with(AzureService.Companion) {
            two.protocol = URLProtocol.e
            // path prefix chosen by the ordinal of the current environment
            val prefix = when (environment.ordinal) {
                1 -> "/stage"
                2, 3, 4 -> "/qa"
                7 -> "/dev"
                else -> ""
            }
            URLBuilderKt.d(two, "$prefix$path")
        }
    }

    /**
     * Same as kind 0, but path is passed with no environment prefix.
     */
    private fun sccApiUrl(one: URLBuilder,two: URLBuilder) {
        two.protocol = URLProtocol.e
        URLBuilderKt.d(two, "$path")
    }




    private fun sccTitle(composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        // Emits path through TextKt.b only when impl.O, given bit 0 of changed and whether its low
        // two bits differ from 2, returns true; otherwise impl.R runs instead.
        if (impl.O(changed and 1, (changed and 3) != 2)) {
            TextKt.b(path, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 131070)
        } else {
            impl.R()
        }
    }



    private fun lastScannedStoreChanged(store: StoreDetails?, latestException: Throwable?) {
        // A null store ends here, and latestException is never read.
        store ?: return
        // When path differs from the current store id, the store is saved. When they match, a
        // snackbar with a FIND action is shown only if the store is inactive and a top activity
        // exists.
        if (path != StoreManager.currentStoreId()) {
            StoreManager.updateStore(store)
        } else if (!store.active) {
            val activity = RequestService.topActivity ?: return
            activity.showSnackbar("Your store is no longer active, please find a new store", 0)
                .setAction("FIND", ClickDispatcher(activity, 29)).i()
        }
    }


}
