/*
 * Selects an image choice when its row is tapped, unless the row was already marked selected when
 * this listener was built.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.customproducts.ImageChoiceAdapter;

import core.bralalin.products.model.custom.ConfigurationChoiceDTO;

public final class ImageChoiceClickListener implements View.OnClickListener { public final boolean selected; public final ImageChoiceAdapter adapter; public final ConfigurationChoiceDTO choice; public ImageChoiceClickListener(boolean bl, ImageChoiceAdapter imageChoiceAdapter, ConfigurationChoiceDTO configurationChoiceDTO) { this.selected = bl; this.adapter = imageChoiceAdapter; this.choice = configurationChoiceDTO; }
    @Override
    public final void onClick(View view) {
        // selected is fixed at construction, so it reflects the state at the last bind, not the
        // view model's current choice.
        if (!this.selected) {
            ImageChoiceAdapter imageChoiceAdapter = this.adapter;
            imageChoiceAdapter.viewModel.selectChoice(this.choice);
            // Rebinding every row lets the previously selected row redraw as unselected.
            imageChoiceAdapter.notifyDataSetChanged();
        }
    }
}
