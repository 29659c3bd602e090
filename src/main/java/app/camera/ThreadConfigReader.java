/*
 * Returns the background executor option set on a CameraX ThreadConfig, or the given default when
 * that option is absent.
 */
package app.camera;

import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public final class ThreadConfigReader {

    public static Executor getBackgroundExecutor(ThreadConfig config, Executor defaultValue) {
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, defaultValue);
    }
}
