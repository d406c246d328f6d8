/*
 * Runnable that sets the state spinner's selection in the project gallery form, either at once or
 * on a later pass. A non-zero mode posts a fresh instance in mode 0 with the same position to the
 * spinner's queue. The selection therefore happens when that posted runnable runs.
 */
package unnamed;

import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity;

public final class ProjectGalleryScrollRunnable implements Runnable {
    public final int mode;
    public final SubmitProjectGalleryFormActivity activity;
    public final int position;

    public ProjectGalleryScrollRunnable(SubmitProjectGalleryFormActivity submitProjectGalleryFormActivity, int position, int mode) {
        this.mode = mode;
        this.activity = submitProjectGalleryFormActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int position = this.position;
        SubmitProjectGalleryFormActivity submitProjectGalleryFormActivity = this.activity;
        switch (mode) {
            case 0:
                // The position is passed to setSelection without a range check, so callers must
                // supply a valid spinner index.
                submitProjectGalleryFormActivity.getBinding().stateSpinner.setSelection(position);
                return;
            default:
                // Defer the selection until the view has processed pending layout
                submitProjectGalleryFormActivity.getBinding().stateSpinner.post(new ProjectGalleryScrollRunnable(submitProjectGalleryFormActivity, position, 0));
                return;
        }
    }
}
