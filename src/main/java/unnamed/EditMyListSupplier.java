/*
 * Supplies one of two values for an EditMyListActivity on demand, chosen by the index fixed at
 * construction. Index 0 inflates the list-editing layout, binds its inner section and save button,
 * and attaches an adapter over the list's co-owners before returning the binding. Any other index
 * reads the MyList stored under "MY_LIST" in the activity's extras. Both paths throw rather than
 * return null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;
import com.bralalin.mobile.databinding.ProjectCreateInnerBinding;
import com.bralalin.mobile.databinding.ProjectListEditBinding;
import com.bralalin.mobile.mylists.features.EmailYourListAdapter;
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity;

import core.bralalin.list.model.MyList;

import kotlin.jvm.functions.Function0;

public final class EditMyListSupplier implements Function0 {
    public final int caseIndex;
    public final EditMyListActivity activity;

    public EditMyListSupplier(EditMyListActivity editMyListActivity, int i) {
        this.caseIndex = i;
        this.activity = editMyListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EditMyListActivity editMyListActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                int requestCode = EditMyListActivity.requestCode;
                View inflate = editMyListActivity.getLayoutInflater().inflate(R.layout.project_list_edit, (ViewGroup) null, false);
                int missingId = R.id.inner;
                // Required views are checked in order, inner then save, and missingId holds the
                // one not found so the exception can name it. For example, a layout without a save
                // button reports the save ID.
                View innerView = ViewBindings.findChildViewById(inflate, R.id.inner);
                if (innerView == null) {
                    missingId = R.id.inner;
                } else {
                    ProjectCreateInnerBinding bind = ProjectCreateInnerBinding.bind(innerView);
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.save);
                    if (button != null) {
                        ProjectListEditBinding projectListEditBinding = new ProjectListEditBinding((ScrollView) inflate, bind, button);
                        // getMyList() is called while the binding is built, so the activity's list
                        // must already be available at that point.
                        bind.authUsersRv.setAdapter(new EmailYourListAdapter(editMyListActivity.getMyList().getCoOwners(), 10));
                        return projectListEditBinding;
                    }
                    missingId = R.id.save;
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                int extrasRequestCode = EditMyListActivity.requestCode;
                // A missing "MY_LIST" entry yields null here, and that is turned into an
                // IllegalArgumentException instead of being returned.
                Object myList = BundleCompat.getParcelable(editMyListActivity.getExtras(), "MY_LIST", MyList.class);
                if (myList == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return (MyList) myList;
        }
    }
}
