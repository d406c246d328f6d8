/*
 * Handles clicks on a saved-design row: kind 0 opens a popup menu for the design, and any other
 * kind opens the door photo screen for it and records an analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.BundleKt;

import com.bralalin.mobile.R;
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity;
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity;
import com.bralalin.mobile.utils.analytics.AnalyzerKt;

import core.bralalin.designit.model.Design;

import kotlin.TuplesKt;

public final class DesignClickListener implements View.OnClickListener { public final int kind; public final MyDesignListActivity activity; public final Design design; public DesignClickListener(MyDesignListActivity myDesignListActivity, Design design, int n) { this.kind = n; this.activity = myDesignListActivity; this.design = design; }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final MyDesignListActivity activity = this.activity;
                // The popup is anchored to the clicked view; the design and activity go to the
                // item listener, so a chosen item acts on this row's design.
                PopupMenu menu = new PopupMenu(activity, view, 85);
                MenuInflater inflater = menu.getMenuInflater();
                Menu menuBuilder = menu.getMenu();
                inflater.inflate(R.menu.design_item_menu, menuBuilder);
                // The delete item is made visible after inflation, whatever its state in the menu
                // resource.
                menuBuilder.findItem(R.id.design_delete).setVisible(true);
                menu.setOnMenuItemClickListener(new ShippingAddressResultListener(13, design, activity));
                menu.show();
                return;
            }
            default: {
                // Only the design id is passed to the next screen, under the DESIGN_ID key.
                Bundle bundle = BundleKt.bundleOf(TuplesKt.to("DESIGN_ID", design.getDesignId()));
                this.activity.startPresenter(DoorPhotoActivity.class, bundle);
                AnalyzerKt.trackEvent("AR", "Acme Designs", "My Designs", null);
                return;
            }
        }
    }
}
