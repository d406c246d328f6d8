package unnamed;

import java.util.concurrent.Executor;

/**
 * Never hops threads or queues work. A task either never runs or finishes before execute returns.
 */
public final class InlineExecutor implements Executor {
    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    private void ignoreTask(Runnable runnable) {
    }

    // Mode 0 drops the task; any other mode runs it on the calling thread
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                break;
            default:
                runnable.run();
                break;
        }
    }
}
