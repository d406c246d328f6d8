/*
 * WindowRecomposerFactory implementation that builds the Recomposer for a given window root view.
 */
package unnamed;

import android.view.View;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * Relies entirely on the lifecycle-aware factory that WindowRecomposerFactory supplies.
 */
public final class RecomposerFactoryImpl implements WindowRecomposerFactory {
    @Override
    public Recomposer createRecomposer(View windowRootView) {
        // The companion's lifecycle-aware factory is looked up on every call rather than stored,
        // and the root view is passed through unchanged.
        return WindowRecomposerFactory.Companion.getLifecycleAware().createRecomposer(windowRootView);
    }
}
