/*
 * Chooses the source stream by the column chat flag: the wrapped flowable when true, otherwise an
 * empty one that completes at once.
 */
package tv.twitch.android.shared.messageinput.impl

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class ColumnChatPublisherSelector<T>(
    private val flowable: Flowable<T>,
) : (Boolean) -> Publisher<T> {
    override fun invoke(isColumnChatMode: Boolean): Publisher<T> =
        when (isColumnChatMode) {
            true -> flowable
            else -> Flowable.empty<T>()
        }
}
