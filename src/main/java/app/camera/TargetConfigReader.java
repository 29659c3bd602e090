/*
 * Reads the target name option from a CameraX TargetConfig, either as stored or with a fallback
 * the caller supplies.
 */
package app.camera;

import androidx.camera.core.internal.TargetConfig;

public final class TargetConfigReader {

    public static String getTargetName(TargetConfig<?> config) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    public static String getTargetNameOrDefault(TargetConfig<?> config, String defaultValue) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, defaultValue);
    }
}
