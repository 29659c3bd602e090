package tv.twitch.android.core.fragments.result

/**
 * Single-method interface, so a lambda can serve as a publisher.
 */
fun interface FragmentResultPublisher<R> {
    fun publishResult(result: R)
}
