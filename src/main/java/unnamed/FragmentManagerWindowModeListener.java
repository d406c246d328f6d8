/*
 * Forwards four kinds of callbacks to a FragmentManager through one Consumer, picked by caseIndex:
 * Configuration changes, Integer memory trim levels, multi-window mode changes and
 * picture-in-picture mode changes. Every branch first checks manager.N() and calls a manager
 * method with false as its last argument only when N returns true.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerWindowModeListener implements Consumer {
   public final int caseIndex;
   public final FragmentManager manager;

   public FragmentManagerWindowModeListener(FragmentManager manager, int index) {
      this.caseIndex = index;
      this.manager = manager;
   }

   @Override
   public final void accept(Object t) {
      switch(this.caseIndex) {
      case 0:
         // The argument's type must match the index; an argument of another type throws
         // ClassCastException at this cast.
         Configuration newConfig = (Configuration)t;
         FragmentManager configManager = this.manager;
         if (configManager.N()) {
            configManager.j(false, newConfig);
         }
         break;
      case 1:
         // Unboxing a null Integer would throw; only a level of exactly 80 triggers the call, so
         // levels such as 60 or 40 are ignored.
         Integer level = (Integer)t;
         FragmentManager memoryManager = this.manager;
         // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
         if (memoryManager.N() && level.intValue() == 80) {
            memoryManager.n(false);
         }
         break;
      case 2:
         MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo)t;
         FragmentManager multiWindowManager = this.manager;
         if (multiWindowManager.N()) {
            multiWindowManager.o(multiWindowInfo.a, false);
         }
         break;
      case 3:
      default:
         PictureInPictureModeChangedInfo pictureInPictureInfo = (PictureInPictureModeChangedInfo)t;
         FragmentManager pictureInPictureManager = this.manager;
         if (pictureInPictureManager.N()) {
            pictureInPictureManager.t(pictureInPictureInfo.a, false);
         }
      }

   }
}
