/*
 * Builds the overlay shown over a briefs player. A view delegate factory inflates one layout, and
 * on attach this presenter hands each region of that layout to its own sub-presenter and shows it
 * there. The theatre mode injected at construction decides whether progress bars and reactions are
 * attached at all, while the other regions are attached in every mode. show() only requests
 * inflation, and hide() hides the sub-presenters one by one before detaching the factory's view.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay

import androidx.compose.ui.platform.ComposeView
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.creator.briefs.player.overlay.description.CreatorBriefsPlayerOverlayDescriptionPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.menu.CreatorBriefsPlayerOverlayMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.metadata.CreatorBriefsPlayerOverlayMetadataPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.progressbars.CreatorBriefsPlayerOverlayProgressBarsPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.CreatorBriefsPlayerOverlayReactionsPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.animation.CreatorBriefsPlayerOverlayReactionsAnimationPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.ftue.CreatorBriefsPlayerOverlayReactionsFtuePresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler.CreatorBriefsPlayerOverlayReactionsTouchPresenter
import tv.twitch.android.shared.creator.briefs.player.overlay.resharebutton.StoryReshareButtonPresenter
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode

class CreatorBriefsPlayerOverlayPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayViewDelegateFactory,
    private val descriptionPresenter: CreatorBriefsPlayerOverlayDescriptionPresenter,
    private val menuPresenter: CreatorBriefsPlayerOverlayMenuPresenter,
    private val metadataPresenter: CreatorBriefsPlayerOverlayMetadataPresenter,
    private val progressBarsPresenter: CreatorBriefsPlayerOverlayProgressBarsPresenter,
    private val reactionsPresenter: CreatorBriefsPlayerOverlayReactionsPresenter,
    private val animationPresenter: CreatorBriefsPlayerOverlayReactionsAnimationPresenter,
    private val reactionsFtuePresenter: CreatorBriefsPlayerOverlayReactionsFtuePresenter,
    private val reactionsTouchPresenter: CreatorBriefsPlayerOverlayReactionsTouchPresenter,
    private val storiesTheatreMode: StoriesTheatreMode,
    private val storyReshareCtaPresenter: StoryReshareButtonPresenter
) : RxPresenter<PresenterState, CreatorBriefsPlayerOverlayViewDelegate>() {
    /**
     * Registers with viewFactory, the same factory that show() inflates and hide() detaches. It
     * also subscribes the listed sub-presenters to this presenter's lifecycle events.
     */
    init {
        registerWithContainer(viewFactory)
        registerSubPresentersForLifecycleEvents(
            descriptionPresenter,
            menuPresenter,
            metadataPresenter,
            reactionsPresenter,
            animationPresenter,
            reactionsFtuePresenter,
            reactionsTouchPresenter,
            storyReshareCtaPresenter
        )
    }

    /**
     * Each container-based attach helper follows one pattern: it gives the sub-presenter its
     * container and then calls show(). This way the sub-presenter has its target region before it
     * is asked to display.
     */
    private fun attachAnimations(container: ViewDelegateContainer) {
        with(animationPresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    private fun attachDescription(container: ViewDelegateContainer) {
        with(descriptionPresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    private fun attachMenu(container: ViewDelegateContainer) {
        with(menuPresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    private fun attachMetadata(container: ViewDelegateContainer) {
        with(metadataPresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    /**
     * Progress bars appear only in Viewer, Static.Viewer, SingleCreator and CreatorPlayback modes.
     * In Creator, Static.Creator or any other mode, progressBarsPresenter gets no container and
     * show() is not called.
     */
    private fun attachProgressBars(container: ViewDelegateContainer) {
        if (storiesTheatreMode == StoriesTheatreMode.Viewer ||
            storiesTheatreMode == StoriesTheatreMode.Static.Viewer ||
            storiesTheatreMode == StoriesTheatreMode.SingleCreator ||
            storiesTheatreMode == StoriesTheatreMode.CreatorPlayback
        ) {
            with(progressBarsPresenter) {
                setViewDelegateContainer(container)
                show()
            }
        } else if (storiesTheatreMode == StoriesTheatreMode.Creator ||
            storiesTheatreMode == StoriesTheatreMode.Static.Creator
        ) {
        }
    }

    /**
     * Reactions use a narrower set of modes than progress bars because CreatorPlayback is
     * excluded. For example, in CreatorPlayback the overlay shows progress bars but no reactions
     * panel, while the FTUE and touch presenters are still attached.
     */
    private fun attachReactionsContainer(container: ViewDelegateContainer) {
        if (storiesTheatreMode == StoriesTheatreMode.Viewer ||
            storiesTheatreMode == StoriesTheatreMode.Static.Viewer ||
            storiesTheatreMode == StoriesTheatreMode.SingleCreator
        ) {
            with(reactionsPresenter) {
                setViewDelegateContainer(container)
                show()
            }
        } else if (storiesTheatreMode == StoriesTheatreMode.Creator ||
            storiesTheatreMode == StoriesTheatreMode.Static.Creator ||
            storiesTheatreMode == StoriesTheatreMode.CreatorPlayback
        ) {
        }
    }

    private fun attachReactionsFtueContainer(container: ViewDelegateContainer) {
        with(reactionsFtuePresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    private fun attachReactionsTouchContainer(container: ViewDelegateContainer) {
        with(reactionsTouchPresenter) {
            setViewDelegateContainer(container)
            show()
        }
    }

    /**
     * The reshare button is Compose-based, so it receives the ComposeView directly instead of a
     * ViewDelegateContainer and has no separate show() step.
     */
    private fun attachStoryReshareCtaPresenter(view: ComposeView) {
        storyReshareCtaPresenter.attachToComposeView(view)
    }

    /**
     * Hides the eight container-based sub-presenters first and detaches the factory's view last.
     * The reshare presenter gets no hide call here.
     */
    fun hide() {
        descriptionPresenter.hide()
        menuPresenter.hide()
        metadataPresenter.hide()
        progressBarsPresenter.hide()
        reactionsPresenter.hide()
        reactionsTouchPresenter.hide()
        animationPresenter.hide()
        reactionsFtuePresenter.hide()
        viewFactory.detach()
    }

    /**
     * Only inflates through the factory. The sub-presenters are wired up in attach, once a view
     * delegate exists.
     */
    fun show() {
        viewFactory.inflate()
    }

    /**
     * super.attach runs first, so the base presenter holds the view delegate before any child is
     * attached. After that, each region goes to its sub-presenter. For example, with
     * StoriesTheatreMode.Creator only description, menu, metadata, animations, FTUE, touch and
     * reshare are attached, and progress bars and reactions are skipped.
     */
    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayViewDelegate) {
        super.attach(viewDelegate)
        attachProgressBars(viewDelegate.progressBarsContainer)
        attachDescription(viewDelegate.descriptionContainer)
        attachMenu(viewDelegate.menuContainer)
        attachMetadata(viewDelegate.metadataContainer)
        attachReactionsContainer(viewDelegate.reactionsContainer)
        attachAnimations(viewDelegate.animationsContainer)
        attachReactionsFtueContainer(viewDelegate.reactionsFtueContainer)
        attachReactionsTouchContainer(viewDelegate.reactionsTouchContainer)
        attachStoryReshareCtaPresenter(viewDelegate.ctaComposeView)
    }
}
