/*
 * Routes an activity result to one of four handlers on a gift registry items fragment, chosen by
 * the kind fixed at construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment;

public final class ResultCallback implements ActivityResultCallback { public final int kind; public final GiftRegistryItemsFragment fragment; public ResultCallback(GiftRegistryItemsFragment giftRegistryItemsFragment, int n) { this.kind = n; this.fragment = giftRegistryItemsFragment; }
    @Override
    public final void onActivityResult(Object object) {
        switch (this.kind) {
            case 0:
                // The result is cast to ActivityResult, so a value of any other type throws
                // ClassCastException.
                GiftRegistryItemsFragment.onScanResult(this.fragment, (ActivityResult)object);
                break;
            case 1:
                GiftRegistryItemsFragment.onStoreMapResult(this.fragment, (ActivityResult)object);
                break;
            case 2:
                GiftRegistryItemsFragment.onEditItemResult(this.fragment, (ActivityResult)object);
                break;
            // Kinds 3 and above, and any negative kind, fall through to onEditResult.
            default:
                GiftRegistryItemsFragment.onEditResult(this.fragment, (ActivityResult)object);
                break;
        }
    }
}
