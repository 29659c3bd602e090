/*
 * Builds the creator quick actions panel by placing four sub-presenters into the containers of one
 * view. The constructor registers the view factory and all four sub-presenters. show only asks the
 * factory to inflate the view. attach then gives each sub-presenter its container from the view
 * delegate and shows it. Edit stream info and share stream are placed on every attach. Raid
 * channel and stream marker are placed only when the visibility provider reports their experiment
 * as on.
 */
package tv.twitch.android.feature.creator.quick.actions

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.creator.quick.action.edit.stream.info.CreatorQuickActionEditStreamInfoPresenter
import tv.twitch.android.feature.creator.quick.action.raid.channel.CreatorQuickActionRaidChannelPresenter
import tv.twitch.android.feature.creator.quick.action.share.stream.CreatorQuickActionShareStreamPresenter
import tv.twitch.android.feature.creator.quick.action.stream.marker.CreatorQuickActionStreamMarkerPresenter

class CreatorQuickActionsPresenter @Inject constructor(
    private val viewFactory: CreatorQuickActionsViewDelegateFactory,
    private val editStreamInfoPresenter: CreatorQuickActionEditStreamInfoPresenter,
    private val raidChannelPresenter: CreatorQuickActionRaidChannelPresenter,
    private val shareStreamPresenter: CreatorQuickActionShareStreamPresenter,
    private val streamMarkerPresenter: CreatorQuickActionStreamMarkerPresenter,
    private val creatorQuickActionsVisibilityProvider: CreatorQuickActionsVisibilityProvider
) : RxPresenter<PresenterState, CreatorQuickActionsViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        // All four sub-presenters are registered here even when the raid or marker flag is off, so
        // they receive lifecycle events even if they are never shown.
        registerSubPresentersForLifecycleEvents(
            editStreamInfoPresenter,
            raidChannelPresenter,
            shareStreamPresenter,
            streamMarkerPresenter
        )
    }

    private fun addEditStreamInfoQuickAction(container: ViewDelegateContainer) {
        // The container is set before show so the sub-presenter has its target container when it
        // is shown.
        editStreamInfoPresenter.setViewDelegateContainer(container)
        editStreamInfoPresenter.show()
    }

    private fun addRaidChannelQuickAction(container: ViewDelegateContainer) {
        // The flag is read again on each attach, so a changed experiment group takes effect the
        // next time the view attaches. When the flag is off, this presenter gets no container and
        // is not shown.
        if (!creatorQuickActionsVisibilityProvider.isRaidChannelQuickActionEnabled()) return
        raidChannelPresenter.setViewDelegateContainer(container)
        raidChannelPresenter.show()
    }

    private fun addShareStreamQuickAction(container: ViewDelegateContainer) {
        shareStreamPresenter.setViewDelegateContainer(container)
        shareStreamPresenter.show()
    }

    private fun addStreamMarkerQuickAction(container: ViewDelegateContainer) {
        if (!creatorQuickActionsVisibilityProvider.isStreamMarkerQuickActionEnabled()) return
        streamMarkerPresenter.setViewDelegateContainer(container)
        streamMarkerPresenter.show()
    }

    /**
     * This does not attach anything itself; the quick actions are added only in attach, once a
     * view delegate exists.
     */
    fun show() {
        viewFactory.inflate()
    }

    /**
     * super.attach runs before the containers are filled, then the actions are added in a fixed
     * order: edit, raid, share, marker.
     */
    override fun attach(viewDelegate: CreatorQuickActionsViewDelegate) {
        super.attach(viewDelegate)
        addEditStreamInfoQuickAction(viewDelegate.editStreamInfoContainer)
        addRaidChannelQuickAction(viewDelegate.raidChannelContainer)
        addShareStreamQuickAction(viewDelegate.shareStreamContainer)
        addStreamMarkerQuickAction(viewDelegate.streamMarkerContainer)
    }
}
