package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

/**
 * Provides a reference to the map function that looks up `contentType` from an item. It always returns null.
 */
object HorizontalNoContentType : (Any?) -> Nothing? {
    /**
     * Returning null puts every benefit under one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null;
    }
}
