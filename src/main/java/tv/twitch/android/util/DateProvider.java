package tv.twitch.android.util;

import java.util.Date;

/**
 * The current date, behind an interface so it can be replaced.
 */
public interface DateProvider {
    Date getDate();
}
