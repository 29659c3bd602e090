/*
 * Declares the logSupportLevel string setting, starting as Info, and shares it through a
 * singleton.
 */
package org.lanmelix.runtime;

public final class LogSupportLevelSetting extends StringSetting {
    public LogSupportLevelSetting() {
        super("logSupportLevel", "Info");
    }

    public static final LogSupportLevelSetting INSTANCE = new LogSupportLevelSetting();
}
