/*
 * Lists the theme choices: fixed light, fixed dark, or following the system.
 */
package tv.twitch.android.app.core

enum class AppTheme {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT
}
