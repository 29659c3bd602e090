package app.work;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Static helper that hands work to a TaskExecutor's serial executor.
 */
public final class TaskExecutorHelper {
    /**
     * Runs the given runnable on the task executor's serial executor.
     */
    public static void executeSerial(TaskExecutor taskExecutor, Runnable runnable) {
        // First get the serial executor
        Executor executorInstance = taskExecutor.getSerialTaskExecutor();
        // Ordering comes from the serial executor, so runnables submitted here run one at a time
        // in submission order.
        executorInstance.execute(runnable);
    }
}
