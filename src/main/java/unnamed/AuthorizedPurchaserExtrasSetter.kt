/*
 * Adds list extras to an Intent and returns that same Intent, picking the set by kind: 0 adds
 * store numbers, any other value adds cards and authorized tenders.
 */
package unnamed

import android.content.Intent

import com.bralalin.mobile.wallet.features.authpurchaser.BaseAuthorizedPurchaserActivity

import core.utils.toArrayListOrEmpty

import kotlin.jvm.functions.Function1

public class AuthorizedPurchaserExtrasSetter(val activity: BaseAuthorizedPurchaserActivity, val kind: Int) : Function1<Intent, Intent> {
    override fun invoke(intent: Intent): Intent {
        return when(kind) {
            0 -> {
                intent.putExtra("STORE_LIST", toArrayListOrEmpty(activity.storeNumbers))
            }
            else -> {
                // putExtra returns the Intent it was called on, so both chained extras land on the
                // intent passed in.
                intent.putExtra("CARD_LIST", activity.cards)
                    .putExtra("AUTHORIZED_TENDERS", toArrayListOrEmpty(activity.authorizedTenders))
            }
        }
    }
}
