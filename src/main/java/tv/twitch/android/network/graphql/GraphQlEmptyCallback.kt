package tv.twitch.android.network.graphql

/**
 * For fire-and-forget requests: ignores both the result and a failure.
 */
class GraphQlEmptyCallback<T> : GraphQlCallback<T> {
    override fun onRequestSucceeded(model: T) = Unit

    override fun onRequestFailed() = Unit
}
