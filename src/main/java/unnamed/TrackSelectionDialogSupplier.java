package unnamed;

import com.bralalin.mobile.videoplayer.view.TrackSelectionDialog;

import kotlin.jvm.functions.Function0;

/**
 * Defers a call into the track selection dialog: mode 0 returns what onApplySelection returns, and
 * any other mode what onDismissDialog returns. The call is made anew on every invoke.
 */
public final class TrackSelectionDialogSupplier implements Function0 {

    public final TrackSelectionDialog dialog;
    public final int mode;

    public TrackSelectionDialogSupplier(TrackSelectionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TrackSelectionDialog.onApplySelection(this.dialog);
            default:
                return TrackSelectionDialog.onDismissDialog(this.dialog);
        }
    }
}
