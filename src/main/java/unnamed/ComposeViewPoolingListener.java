/*
 * Ties a Compose view's lifetime to a pooling container: once the container releases the pooled
 * view, the view's composition is disposed.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class ComposeViewPoolingListener implements PoolingContainerListener {
    public final AbstractComposeView view;

    public ComposeViewPoolingListener(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }

    @Override // androidx.customview.poolingcontainer.PoolingContainerListener
    public final void onRelease() {
        // Runs only after the container signals release, so the composition stays alive while the
        // view sits in the pool.
        this.view.disposeComposition();
    }
}
