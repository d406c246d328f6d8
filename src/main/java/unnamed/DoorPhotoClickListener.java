/*
 * Click handler for DoorPhotoActivity. Kind 0 opens the visual media picker limited to images
 * through the activity's pickMediaLauncher; any other kind asks the activity's camera preview to
 * capture an image.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bralalin.mobile.augmentedreality.CameraPreview;
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity;

public final class DoorPhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final DoorPhotoActivity activity;
    public DoorPhotoClickListener(DoorPhotoActivity doorPhotoActivity, int i) {
        this.kind = i;
        this.activity = doorPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.activity.pickMediaLauncher.a(PickVisualMediaRequestKt.a(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE), null);
                return;
            }
        }
        CameraPreview cameraPreview = this.activity.cameraPreview;
        // The preview field is read when the click happens and may still be null, in which case
        // the click does nothing.
        if (cameraPreview != null) {
            cameraPreview.captureImage();
        }
    }
}
