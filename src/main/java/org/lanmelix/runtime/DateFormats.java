/*
 * Holds one shared English-locale timestamp format with millisecond precision after a colon.
 */
package org.lanmelix.runtime;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

    public static final SimpleDateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH);

}
