package tv.twitch.android.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper class to hold an {@link ExecutorService}
 */
public class ExecutorServiceSingleton {
    /**
     * Null means no pool: tasks then run on a fresh thread each. Set by createService, cleared on
     * shutdown.
     */
    private ExecutorService mService;

    /**
     * Holder class defers building the instance until first getInstance call, with
     * class-initialization thread safety.
     */
    private static class SingletonHolder {
        private static final ExecutorServiceSingleton Instance = new ExecutorServiceSingleton();
    }

    public static ExecutorServiceSingleton getInstance() {
        return SingletonHolder.Instance;
    }

    public void createService() {
        // Repeat calls keep the existing pool instead of leaking a second one.
        if (mService == null) {
            mService = Executors.newCachedThreadPool();
        }
    }

    public void postRunnable(final Runnable r) {
        // Read once into a local so a concurrent shutdown cannot null the field between the check
        // and execute.
        final Executor service = mService;
        if (service == null){
            // Without a pool every task gets its own thread, so tasks are never dropped before
            // createService or after shutdown.
            Thread t = new Thread() {
                @Override
                public void run() {
                    r.run();
                }
            };
            t.start();
        }
        else {
            service.execute(r);
        }
    }

    public void shutdownAndAwaitTermination() {
        // Null before shutting down so later postRunnable calls fall back to plain threads instead
        // of hitting a shut-down pool.
        final ExecutorService temp = mService;
        if (temp == null) {
            return;
        }

        mService = null;
        temp.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            if (!temp.awaitTermination(5, TimeUnit.SECONDS)) {
                temp.shutdownNow(); // Cancel currently executing tasks
                // Wait a while for tasks to respond to being canceled
                if (!temp.awaitTermination(5, TimeUnit.SECONDS))
                    Logger.e("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            temp.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
    }

    private ExecutorServiceSingleton() {
    }
}
