package unnamed;

import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * Declares nothing of its own and relies entirely on what WindowRecomposerFactory supplies.
 */
public final class RecomposerFactoryImpl implements WindowRecomposerFactory {
}
