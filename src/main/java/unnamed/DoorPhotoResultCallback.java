/*
 * Handles two activity results for DoorPhotoActivity, chosen by caseIndex: a Uri result, which
 * goes on to returnToPlaceDoor, or a Boolean camera-permission result.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.augmentedreality.DoorPhotoActivity;
import com.melverix.ContextUtilsKt;

import java.util.Objects;

public final class DoorPhotoResultCallback implements ActivityResultCallback {
   public final int caseIndex;
   public final DoorPhotoActivity activity;

   public DoorPhotoResultCallback(DoorPhotoActivity doorPhotoActivity, int index) {
      this.caseIndex = index;
      this.activity = doorPhotoActivity;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch(this.caseIndex) {
      case 0:
         // The result is cast without a null check and passed straight on, so whatever Uri the
         // contract delivered, null included, reaches returnToPlaceDoor.
         Uri uri = (Uri)result;
         int cameraMode = DoorPhotoActivity.cameraMode;
         DoorPhotoActivity photoActivity = this.activity;
         Objects.toString(uri);
         photoActivity.returnToPlaceDoor(uri);
         break;
      case 1:
      default:
         // Unboxing throws NullPointerException if the result is null, so this branch needs a
         // contract that delivers a Boolean.
         boolean isGranted = ((Boolean)result).booleanValue();
         int permissionCameraMode = DoorPhotoActivity.cameraMode;
         DoorPhotoActivity permissionActivity = this.activity;
         if (isGranted) {
            permissionActivity.setupCameraView();
         } else if (!ContextUtilsKt.requestPermissionOrOpenSettings(permissionActivity, "Camera", "android.permission.CAMERA")) {
            permissionActivity.finish();
         }
      }

   }
}
