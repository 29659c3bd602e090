package tv.twitch.android.shared.creator.broadcast.stream.key.pub

import io.reactivex.Completable
import io.reactivex.Flowable
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

/**
 * Public interface to interact with stream key responses, observable via [observeStreamKeyResponse].
 */
interface StreamKeyProvider {
    /**
     * Observe the current Stream Key response.
     */
    fun observeStreamKeyResponse(): Flowable<StreamKeyResponse>

    /**
     * Update the current state of the Stream Key, observable via [observeStreamKeyResponse].
     */
    fun updateStreamKey(): Completable

    /**
     * Update the context used for the stream key.
     */
    fun updateStreamKeyContext(category: String?)
}
