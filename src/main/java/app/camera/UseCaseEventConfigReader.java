/*
 * Looks up the use-case event callback stored in a UseCaseEventConfig, and returns the supplied
 * default callback when none is stored.
 */
package app.camera;

import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventConfigReader {

    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig config, UseCase.EventCallback defaultCallback) {
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, defaultCallback);
    }
}
