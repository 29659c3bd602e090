/*
 * Drives the photo background of the stories composer and keeps the shared interactive base layer
 * in step with it. A caller binds a photo through bindPhoto, which builds a State from the photo
 * URI, the caller's blur listener and the interactive-photo experiment flag, and pushes it for the
 * view delegate to render. When the view reports a PhotoSet event, the interactive photo item is
 * published to the base layer updater. show inflates the view through the factory, while hide
 * empties the base layer and then detaches the view.
 */
package tv.twitch.android.shared.stories.composer.background.photo

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.RequestListener
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.util.Optional

class StoriesComposerPhotoBackgroundPresenter @Inject constructor(
    private val viewFactory: StoriesComposerPhotoBackgroundViewDelegateFactory,
    private val interactiveBaseLayerUpdater: DataUpdater<Optional<InteractiveBaseLayer>>,
    private val storiesExperiment: StoriesExperiment
) : RxPresenter<StoriesComposerPhotoBackgroundPresenter.State, StoriesComposerPhotoBackgroundViewDelegate>() {

    data class State(
        val imageFileUri: Uri,
        val interactiveBaseEnabled: Boolean,
        val blurBackgroundRequestListener: RequestListener<Drawable>?
    ) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()
        registerWithContainer(viewFactory)
        observeViewEvents()
    }

    private fun observeViewEvents() {
        viewEventObserver().directSubscribe { event ->
            when (event) {
                is StoriesComposerPhotoBackgroundViewDelegate.Event.PhotoSet -> {
                    // The view emits PhotoSet only when interactive mode is on, so in plain mode
                    // the base layer is never filled from here.
                    interactiveBaseLayerUpdater.pushUpdate(Optional.of(event.interactiveBasePhotoItem))
                }
            }
        }
    }

    /**
     * The experiment flag is read on every bind, so each pushed State carries the flag's value at
     * that moment rather than a value fixed at construction.
     */
    fun bindPhoto(imageFileUri: Uri, listener: RequestListener<Drawable>?) {
        pushState(
            State(
                imageFileUri = imageFileUri,
                interactiveBaseEnabled = storiesExperiment.storiesInteractivePhotoEnabled(),
                blurBackgroundRequestListener = listener
            )
        )
    }

    fun hide() {
        // The layer is emptied first so the updater no longer holds the photo item of a view that
        // is about to be detached.
        interactiveBaseLayerUpdater.pushUpdate(Optional.empty())
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }
}
