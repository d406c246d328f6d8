/*
 * Function0 factory class for the pieces the rearrange saved-for-later screen needs, chosen by
 * kind. Kind 0 builds the layout's view binding. Kind 1 reads the saved lines from the activity
 * extras. Any other kind builds the list adapter from two values held by the activity. Each invoke
 * makes a new result, so caching is up to the caller.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;
import com.bralalin.mobile.cart.RearrangeSavedForLaterActivity;
import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter;
import com.bralalin.mobile.databinding.SavedForLaterRearrangeLayoutBinding;

import core.bralalin.cart.model.SavedForLaterLine;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RearrangeSavedForLaterSupplier implements Function0 {
    public final int kind;
    public final RearrangeSavedForLaterActivity activity;

    public RearrangeSavedForLaterSupplier(RearrangeSavedForLaterActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        RearrangeSavedForLaterActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = RearrangeSavedForLaterActivity.requestCode;
                // Inflated with no parent and not attached, so the caller must set the root view
                // itself.
                View inflate = activity.getLayoutInflater().inflate(R.layout.saved_for_later_rearrange_layout, null, false);
                // Holds the ID of the view being looked up, so the exception below names the first
                // view that is missing.
                int missingId = R.id.save_rearrange_list_bt;
                Button button = (Button) ViewBindings.a(R.id.save_rearrange_list_bt, inflate);
                if (button != null) {
                    // Moved to the recycler ID before that lookup. If the button is found but the
                    // recycler is not, the error reports the recycler.
                    missingId = R.id.save_rearrange_list_rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.a(R.id.save_rearrange_list_rv, inflate);
                    if (recyclerView != null) {
                        // The root is cast to CoordinatorLayout, so the layout's top element must
                        // be one.
                        return new SavedForLaterRearrangeLayoutBinding((CoordinatorLayout) inflate, button, recyclerView);
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                // Reached only when one of the two lookups returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int requestCode = RearrangeSavedForLaterActivity.requestCode;
                // Needs a parcelable list under the "saved_lines" key in the extras; a missing key
                // gives null and so the exception below.
                ArrayList savedLines = BundleCompat.getParcelableArrayList(activity.getExtras(), "saved_lines", SavedForLaterLine.class);
                if (savedLines == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return savedLines;
            }
            default:
                // Calls getValue on both activity members, so both must be ready to supply a value
                // when this kind runs; the view model's value must be a List.
                return new SavedForLaterRearrangeAdapter((List) activity.viewModel.getValue(), (ItemTouchHelper) activity.itemTouchHelper.getValue());
        }
    }
}
