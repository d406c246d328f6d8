/*
 * Click handlers for picking one entry from a list, each bound to a target and a list position,
 * with kind choosing how the target is treated. Kind 0 and the default move an adapter's single
 * selection to the position. Kind 1 reports the position from a track selection dialog to its
 * parent fragment manager and closes the dialog.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.bralalin.mobile.orderpickup.adapters.ColorPickerAdapter;
import com.bralalin.mobile.orderpickup.adapters.VehicleTypeAdapter;
import com.bralalin.mobile.videoplayer.view.TrackSelectionDialog;
import com.bralalin.mobile.videoplayer.view.TrackViewHolder;

import kotlin.TuplesKt;

// Click listeners for selection of values from lists.

public final class SelectionClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public SelectionClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ColorPickerAdapter adapter = (ColorPickerAdapter) this.target;
                int position = this.position;
                Integer previousSlot = adapter.getSelectedPosition();
                // Both the new and the previous row are redrawn: moving from 2 to 5 notifies 5,
                // then 2. With no earlier selection only the new row is notified, and reselecting
                // the same row notifies it twice.
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(position);
                if (previousSlot != null) {
                    adapter.notifyItemChanged(previousSlot);
                }
                break;
            }
            case 1: {
                TrackSelectionDialog dialog = (TrackSelectionDialog) this.target;
                int i = TrackViewHolder.$stable;
                FragmentManager manager = dialog.getParentFragmentManager();
                // The dialog's tag is the fragment result key; a null tag throws before any result
                // is sent or the dialog is dismissed.
                String resultKey = dialog.getTag();
                if (resultKey == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                manager.setFragmentResult(resultKey, BundleKt.bundleOf(TuplesKt.to("INDEX", this.position)));
                dialog.dismiss();
                break;
            }
            default: {
                VehicleTypeAdapter adapter = (VehicleTypeAdapter) this.target;
                int position = this.position;
                Integer previousSlot = adapter.getSelectedPosition();
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(position);
                if (previousSlot != null) {
                    adapter.notifyItemChanged(previousSlot);
                }
                break;
            }
        }
    }
}
