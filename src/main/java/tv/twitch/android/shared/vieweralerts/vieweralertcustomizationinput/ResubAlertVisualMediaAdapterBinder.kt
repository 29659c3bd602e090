/*
 * Turns viewer alert media into recycler items and passes list changes to the injected
 * EndlessScrollAdapter. Every item it creates shares one event dispatcher, so observeAdapterEvents
 * emits the tap and sound icon events of all items. Position lookups return a model only for image
 * and video items.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ViewerAlertDefaultMedia
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.models.ViewerAlertMediaAssetType
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ResubAlertVisualMediaAdapterBinder @Inject constructor(val adapter: EndlessScrollAdapter, private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, private val transitionHelper: TransitionHelper) {
    fun observeAdapterEvents(): Flowable<ViewerAlertCustomizationInputPresenter.UpdateEvent.View> {
        return eventDispatcher.eventObserver()
    }

    fun addItems(items: Array<ViewerAlertImage>) {
        val adapterItems = mutableListOf<RecyclerAdapterItem>()
        // Only IMAGE and VIDEO assets become items; any other asset type is dropped. For example,
        // three inputs of which one is another type produce two items.
        items.map {
            when (it.assetType) {
                ViewerAlertMediaAssetType.IMAGE -> {
                    adapterItems.add(ResubAlertImageRecyclerItem(eventDispatcher, it))
                }
                ViewerAlertMediaAssetType.VIDEO -> {
                    adapterItems.add(ResubAlertVideoRecyclerItem(eventDispatcher, it, transitionHelper))
                }
                else -> {}
            }
        }
        // The converted items are passed to the adapter in a single call.
        adapter.addItems(adapterItems)
    }

    fun addDefaultAssetToTop(item: ViewerAlertDefaultMedia) {
        // The default media item is always tagged DEFAULT_IMAGE, whatever media it holds.
        adapter.addItemToTop(ResubAlertDefaultMediaRecyclerItem(eventDispatcher, item, ViewerAlertMediaAssetType.DEFAULT_IMAGE))
    }

    fun clear() {
        adapter.clear()
    }

    fun getViewerAlertVisualMediaAtPosition(position: Int): ViewerAlertImage? {
        // Default media items and unknown types give null. So after addDefaultAssetToTop, position
        // 0 gives null.
        return when (val dataAtPosition = adapter.getItemAtPosition(position)) {
            is ResubAlertVideoRecyclerItem -> {
                dataAtPosition.model
            }
            is ResubAlertImageRecyclerItem -> {
                dataAtPosition.model
            }
            else -> {
                null
            }
        }
    }
}
