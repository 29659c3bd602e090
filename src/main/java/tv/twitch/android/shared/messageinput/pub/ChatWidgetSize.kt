/*
 * Widget size percentages, from 0 when hidden up to 50 for the landscape default.
 */
package tv.twitch.android.shared.messageinput.pub

enum class ChatWidgetSize(val sizePercent: Int) {
    HIDDEN(sizePercent = 0),
    PORTRAIT_COMPACT(sizePercent = 25),
    PORTRAIT_DEFAULT(sizePercent = 40),
    LANDSCAPE_DEFAULT(sizePercent = 50)
}
