/*
 * Pairs each background theme with a string; LightMode carries "dark", DarkMode "light".
 */
package tv.twitch.android.models.emotes

enum class EmoteModifierBackgroundTheme(val themeString: String) {
    LightMode("dark"),
    DarkMode("light")
}
