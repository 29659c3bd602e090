package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ViewerAlertDefaultMedia
import tv.twitch.android.models.ViewerAlertMediaAssetType
import tv.twitch.android.models.ViewerAlertSound

class ResubAlertAudioAdapterBinder @Inject constructor(
    val adapter: EndlessScrollAdapter,
    private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>
) {

    /**
     * Add the given default audio media to the top of the adapter.
     *
     * @param item the given audio media asset
     */
    fun addDefaultAssetToTop(item: ViewerAlertDefaultMedia) {
        // The default item is tagged DEFAULT_AUDIO, so getPlayableAudioAtPosition does not treat
        // it as a playable sound.
        adapter.addItemToTop(
            ResubAlertDefaultMediaRecyclerItem(
                eventDispatcher,
                item,
                ViewerAlertMediaAssetType.DEFAULT_AUDIO
            )
        )
    }

    /**
     * Add the audio assets among the given sounds to the adapter.
     *
     * @param items the list of sounds
     */
    fun addItems(items: Array<ViewerAlertSound>) {
        // Only AUDIO assets are kept; other sound types are dropped before they reach the adapter.
        adapter.addItems(items
            .filter { it.assetType == ViewerAlertMediaAssetType.AUDIO }
            .map { ResubAlertAudioRecyclerItem(eventDispatcher, it) }
        )
    }

    /**
     * Clear the entire adapter.
     */
    fun clear() {
        adapter.clear()
    }

    /**
     * Return the audio asset at the given position of the adapter.
     *
     * @param position the position in the adapter
     */
    fun getPlayableAudioAtPosition(position: Int): ViewerAlertSound? {
        // Returns null when the wrapped item is not an audio item, such as the default entry added
        // to the top.
        return (adapter.getItemAtPosition(position) as? ResubAlertAudioRecyclerItem)?.model
    }

    /**
     * Observe the given adapter for interactions.
     */
    fun observeAdapterEvents(): Flowable<ViewerAlertCustomizationInputPresenter.UpdateEvent.View> {
        // Every item shares this dispatcher, so one stream carries the interactions of all rows.
        return eventDispatcher.eventObserver()
    }

    companion object
}
