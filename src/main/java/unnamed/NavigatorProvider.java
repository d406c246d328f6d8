/*
 * A Function0 that either returns the stored Navigator or hands it to a static MyUpdateUtils
 * method, depending on kind.
 */
package unnamed;

import com.bralalin.mobile.utils.MyUpdateUtils;
import com.melverix.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigatorProvider implements Function0 {
   public final int kind;
   public final Navigator navigator;

   public NavigatorProvider(int kind, Navigator navigator) {
      this.kind = kind;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      final int kind = this.kind;
      final Navigator navigator = this.navigator;
      switch (kind) {
         // Kind 0 returns the navigator itself. Every other kind performs the call and returns
         // Unit instead.
         case 0:
            return navigator;
         default: {
            MyUpdateUtils.instance.getClass();
            MyUpdateUtils.openPlayStore(navigator);
            return Unit.INSTANCE;
         }
      }
   }
}
