/*
 * Holds integer identifiers for the app theme and for a custom date picker style.
 */
package tv.twitch.android.core.ui.kit;

public final class R$style {
    public static int AppTheme = 2132148242;
    public static int DatePickerCustom = 2132148575;
}
