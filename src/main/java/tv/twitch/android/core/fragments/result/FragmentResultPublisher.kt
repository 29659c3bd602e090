package tv.twitch.android.core.fragments.result

/**
 * A fragment that publishes its results to the one listener set on it.
 */
interface FragmentResultPublisher<R> {
    fun publishResult(result: R)

    fun setOnFragmentResultListener(listener: (R) -> Unit)
}
