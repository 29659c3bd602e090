/*
 * Declares the logTriggerLevel string setting with initial value Warning, exposed as one shared
 * instance.
 */
package org.lanmelix.runtime;

public final class LogTriggerLevelSetting extends StringSetting {
    public LogTriggerLevelSetting() {
        super("logTriggerLevel", "Warning");
    }

    public static final LogTriggerLevelSetting INSTANCE = new LogTriggerLevelSetting();
}
