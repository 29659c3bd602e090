/*
 * Puts a GameCampaignsPresenter into the presenter field of a ViewerLandingGameCampaignsFragment,
 * the only field injected here.
 */
package tv.twitch.android.feature.drops.campaign.gameCampaigns;

public final class ViewerLandingGameCampaignsFragment_MembersInjector {
    public static void injectPresenter(ViewerLandingGameCampaignsFragment viewerLandingGameCampaignsFragment, GameCampaignsPresenter gameCampaignsPresenter) {
        viewerLandingGameCampaignsFragment.presenter = gameCampaignsPresenter;
    }
}
