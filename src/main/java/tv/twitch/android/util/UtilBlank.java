/*
 * An empty final class: it holds no state and no behaviour.
 */
package tv.twitch.android.util;

public final class UtilBlank {
}
