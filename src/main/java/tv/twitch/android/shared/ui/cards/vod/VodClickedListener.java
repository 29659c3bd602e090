/*
 * Callback contract for VOD card interactions: a card reports a click on the video itself with an
 * order number, its view and curated tags, a tap on a channel avatar, a subscribe-button tap with
 * eligibility and tracking metadata, or a tag tap.
 */
package tv.twitch.android.shared.ui.cards.vod;

import android.view.View;

import java.util.List;

import tv.twitch.android.models.base.VodModelBase;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata;
import tv.twitch.android.models.tags.CuratedTag;

public interface VodClickedListener {
    void onVodClicked(VodModelBase vodModel, int orderNumber, View view, List<CuratedTag> curatedTags);
    void onChannelAvatarClicked(String channelName, ChannelModel channelModel);
    void onSubscribeButtonClicked(VodModelBase vodModel, boolean isEligible, SubscribeButtonTrackingMetadata subscribeButtonTrackingMetadata);
    void onTagClicked(CuratedTag curatedTag);
}
