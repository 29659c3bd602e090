/*
 * Builds and drives the creator info banner shown at the bottom of a creator brief. It maps the
 * current brief's creator into a State holding the channel name, avatar URL, live flag and
 * description text, and pushes that State for rendering. When a view delegate is attached, the
 * background sub-presenter gets its container, and the follow-button presenter gets its container
 * only when the stories follow-button experiment is on. Attaching then starts listening for avatar
 * clicks and creator changes, and both subscriptions end when the view detaches. show() inflates
 * the view through the factory, hide() hides the background and detaches the view, and a banner
 * tap tracks the interaction and routes to the creator.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo

import android.content.Context

import androidx.core.text.HtmlCompat

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsBottomBannerPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsCreatorInfoRouter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.background.CreatorBriefsCreatorInfoBannerBackgroundPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.followbutton.StoryFollowButtonPresenter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.StreamStatus
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

class CreatorBriefsCreatorInfoBannerPresenter
@Inject
constructor(
    private val backgroundPresenter: CreatorBriefsCreatorInfoBannerBackgroundPresenter,
    private val followButtonPresenter: StoryFollowButtonPresenter,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val context: Context,
    private val coreDateUtil: CoreDateUtil,
    private val viewFactory: CreatorBriefsCreatorInfoBannerViewDelegateFactory,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val creatorInfoRouter: CreatorBriefsCreatorInfoRouter,
    private val storiesExperiment: StoriesExperiment
) :
    CreatorBriefsBottomBannerPresenter<
        CreatorBriefsCreatorInfoBannerPresenter.State,
        CreatorBriefsCreatorInfoBannerViewDelegate
    >() {

    init {
        registerWithContainer(viewFactory)
        registerSubPresenterForLifecycleEvents(backgroundPresenter)
        // attach checks the same flag, so the follow-button presenter gets both lifecycle events
        // and a container, or neither.
        if (storiesExperiment.storiesFollowButtonEnabled()) {
            registerSubPresenterForLifecycleEvents(followButtonPresenter)
        }
        // Each pushState from then on is rendered into the attached view.
        renderViewOnStateChange()
    }

    // The container is set before show() so the background presenter already has its container
    // when it is asked to show.
    private fun attachBackgroundPresenter(container: ViewDelegateContainer) {
        backgroundPresenter.setViewDelegateContainer(container)
        backgroundPresenter.show()
    }

    // This when is an expression with no else branch, so Live and Offline must cover every
    // StreamStatus case for it to compile.
    private fun getDescriptionText(status: StreamStatus): CharSequence {
        return when (status) {
            is StreamStatus.Live -> getLiveDescription(status.viewCount, status.categoryName)

            is StreamStatus.Offline -> getOfflineDescription(status.lastBroadcastTime)
        }
    }

    // The plural form is picked from the raw viewCount, not from the abbreviated text, so a count
    // of 1 takes the singular form. The category string is parsed as HTML so that markup in the
    // resource can style it, while the view-count-only string is returned unparsed.
    private fun getLiveDescription(viewCount: Int, categoryName: String?): CharSequence {
        val viewCountText = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCount)
        val categoryWithCountText =
            if (categoryName == null) null
            else
                HtmlCompat.fromHtml(
                    context.resources.getQuantityString(
                        R.plurals.creator_briefs_creator_info_banner_live_description,
                        viewCount,
                        viewCountText,
                        categoryName
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

        // Without a category only the view count is shown
        return categoryWithCountText
            ?: context.resources.getQuantityString(
                R.plurals.creator_briefs_creator_info_banner_live_description_view_count_only,
                viewCount,
                viewCountText
            )
    }

    // A missing lastBroadcastTime and a null formatted date both fall back to the plain offline
    // string.
    private fun getOfflineDescription(lastBroadcastTime: String?): String {
        val lastLiveDateString =
            lastBroadcastTime?.let {
                DateUtil.getLastLiveDateString(context, coreDateUtil.parseStandardizeDate(it), false)
            }
        return lastLiveDateString ?: context.getString(R.string.offline)
    }

    // distinctUntilChanged skips a new brief whose creator equals the previous one, so only a
    // changed creator causes a new State to be pushed and rendered.
    private fun observeCreatorBriefInfo() {
        creatorBriefModelProvider
            .dataObserver()
            .map(CreatorBrief::creator)
            .distinctUntilChanged()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { pushState(it.toState()) }
    }

    // withLatestFrom drops avatar clicks that arrive before the provider has emitted any brief,
    // and otherwise routes with the newest creator.
    private fun observeViewEvents() {
        viewEventObserver()
            .ofType(CreatorBriefsCreatorInfoBannerViewDelegate.ViewEvent.AvatarClicked::class.java)
            .withLatestFrom(
                creatorBriefModelProvider.dataObserver(),
                { _, briefModel -> briefModel.creator }
            )
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                creatorInfoRouter.routeToUserProfile(it, CreatorBriefsTrackingInteraction.Stories)
            }
    }

    private fun CreatorBriefCreatorInfoModel.toState(): State {
        val descriptionText = getDescriptionText((this).streamStatus)
        // isLive is true only for StreamStatus.Live, and every other status renders as offline.
        val isLive = (this).streamStatus is StreamStatus.Live
        return State(
            channelName = (this).displayName,
            profileImageUrl = (this).profileImageUrl,
            descriptionText = descriptionText,
            isLive = isLive
        )
    }

    // The click is tracked as a Channel interaction, but routing passes Stories as the
    // interaction.
    override fun handleClick() {
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.Channel)
        // This subscribes anew on every click and routes only for the first creator emitted.
        creatorBriefModelProvider
            .dataObserver()
            .map(CreatorBrief::creator)
            .take(1)
            .directSubscribe {
                creatorInfoRouter.routeToUser(it, CreatorBriefsTrackingInteraction.Stories)
            }
    }

    // The background is hidden before the view is detached.
    override fun hide() {
        backgroundPresenter.hide()
        viewFactory.detach()
    }

    override fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsCreatorInfoBannerViewDelegate) {
        // The base presenter attaches first, and only then are the sub-presenter containers set
        // and the subscriptions started.
        super.attach(viewDelegate)
        attachBackgroundPresenter(viewDelegate.backgroundContainer)
        if (storiesExperiment.storiesFollowButtonEnabled()) {
            followButtonPresenter.setViewDelegateContainer(viewDelegate.followButtonContainer)
        }
        observeViewEvents()
        observeCreatorBriefInfo()
    }

    // descriptionText is a CharSequence so it can hold the styled HTML text from the live
    // description as well as plain strings.
    data class State(
        val channelName: String,
        val profileImageUrl: String?,
        val descriptionText: CharSequence,
        val isLive: Boolean
    ) : PresenterState, ViewDelegateState
}
