/*
 * Wraps one of four static ContentLoadingProgressBar calls as a Runnable bound to a captured
 * progress bar, calling d, c, a or b for id 0, 1, 2 and any other value respectively.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ ContentLoadingProgressBar progressBar;

    public /* synthetic */ ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.id = i;
        progressBar = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The bar is passed in on every run, so one instance can be posted more than once; every
        // id of 3 or more, or below 0, runs b.
        switch (this.id) {
            case 0:
                ContentLoadingProgressBar.d(progressBar);
                return;
            case 1:
                ContentLoadingProgressBar.c(progressBar);
                return;
            case 2:
                ContentLoadingProgressBar.a(progressBar);
                return;
            default:
                ContentLoadingProgressBar.b(progressBar);
                return;
        }
    }
}
