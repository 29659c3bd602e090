/*
 * Keeps at most one listener; publishResult drops results when none is set, and setting a new
 * listener replaces the old one.
 */
package tv.twitch.android.core.fragments.result

class SimpleFragmentResultPublisher<R : Any> : FragmentResultPublisher<R> {

    private var onPublishResult: ((R) -> Unit)? = null

    override fun publishResult(result: R) {
        onPublishResult?.invoke(result)
    }

    override fun setOnFragmentResultListener(listener: (R) -> Unit) {
        this.onPublishResult = listener
    }
}
