package tv.twitch.android.models.chat

/**
 * Show One Chat in the top, center or bottom of the screen.
 * @param percentage An int between 0-100 where 0 is top and 100 is bottom of the screen.
 */
enum class OneChatVerticalPresetPosition(val percentage: Int, val trackingString: String) {
    /**
     * The percentages map Top, Center and Bottom to 0, 50 and 100; Center reports as "middle", not
     * "center".
     */
    Top(0, "top"),
    Center(50, "middle"),
    Bottom(100, "bottom")
}
