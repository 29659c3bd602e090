/*
 * Builds one immutable set of display fields (channel name, title, subtitle, category, avatar URL,
 * tags, content type and subscribe-button tier state) from a VOD, a clip or a live stream. Each
 * static from* method fills a Builder from its source model and calls build(), which passes the
 * Builder to the constructor so its fields are copied once. Fields a source never sets stay null,
 * with two exceptions: tags start as an empty list, and the tier state starts as NOT_TIER_2_PLUS.
 * Only the live-stream path computes a tier state.
 */
package tv.twitch.android.feature.theatre.metadata;

import java.util.ArrayList;
import java.util.List;

import tv.twitch.android.models.ContentType;
import tv.twitch.android.models.ResourceRestriction;
import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.models.streams.StreamModel;
import tv.twitch.android.models.tags.Tag;
import tv.twitch.android.models.videos.VodModel;
import tv.twitch.android.shared.subscriptions.pub.button.SubscribeButtonTierState;

public class VideoMetadataModel {

    private final String mCategory;
    private final CharSequence mChannelName, mTitle, mSubtitle;
    private final String mProfileImageUrl;
    /**
     * Holds the same list reference that was passed to setTags, not a copy, so later changes to
     * that list show through getTags.
     */
    private final List<? extends Tag> mTags;
    private final ContentType mContentType;
    private final SubscribeButtonTierState mSubscribeButtonTierState;

    public static class Builder {
        /**
         * Starts empty so that fromClip, which never calls setTags, yields an empty list rather
         * than null; setTags(null) still stores null.
         */
        private List<? extends Tag> mTags = new ArrayList<>();
        private CharSequence mChannelName, mTitle, mSubtitle;
        private ContentType mContentType;
        private String mProfileImageUrl, mCategory;
        private SubscribeButtonTierState mSubscribeButtonTierState = SubscribeButtonTierState.NOT_TIER_2_PLUS;

        public Builder() { }

        /**
         * May be called more than once. Each call snapshots the current builder fields into a new
         * model, and later setter calls leave already-built models unchanged.
         */
        public VideoMetadataModel build() {
            return new VideoMetadataModel(this);
        }

        public Builder setChannelName(CharSequence channelName) {
            mChannelName = channelName;
            return this;
        }

        public Builder setProfileImageUrl(String profileImageUrl) {
            mProfileImageUrl = profileImageUrl;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setSubtitle(CharSequence subtitle) {
            mSubtitle = subtitle;
            return this;
        }

        public Builder setCategory(String category) {
            mCategory = category;
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            mContentType = contentType;
            return this;
        }

        public Builder setTags(List<? extends Tag> tags) {
            mTags = tags;
            return this;
        }

        /**
         * Package-private and used only by fromLiveStream. A null options list throws
         * NullPointerException at contains. Example: options [ALLOW_TIER_2_AND_3_ONLY] with
         * isSubscribed true gives TIER_2_PLUS_SUBSCRIBED, with null gives
         * TIER_2_PLUS_NOT_SUBSCRIBED, and an empty options list gives NOT_TIER_2_PLUS whatever the
         * flag.
         */
        Builder setSubscribeButtonTierState(Boolean isSubscribed, List<ResourceRestriction.Option> resourceRestrictionOptions) {
            if (resourceRestrictionOptions.contains(ResourceRestriction.Option.ALLOW_TIER_3_ONLY)
                    || resourceRestrictionOptions.contains(ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY)) {
                // The null check keeps the Boolean from being unboxed when it is null, which would
                // throw; null is treated as not subscribed.
                mSubscribeButtonTierState = isSubscribed != null && isSubscribed ?
                        SubscribeButtonTierState.TIER_2_PLUS_SUBSCRIBED :
                        SubscribeButtonTierState.TIER_2_PLUS_NOT_SUBSCRIBED;

            } else {
                mSubscribeButtonTierState = SubscribeButtonTierState.NOT_TIER_2_PLUS;
            }
            return this;
        }

    }

    VideoMetadataModel(Builder builder) {
        mChannelName = builder.mChannelName;
        mCategory = builder.mCategory;
        mTitle = builder.mTitle;
        mSubtitle = builder.mSubtitle;
        mProfileImageUrl = builder.mProfileImageUrl;
        mContentType = builder.mContentType;
        mTags = builder.mTags;
        mSubscribeButtonTierState = builder.mSubscribeButtonTierState;
    }

    /**
     * Prefers the display name of the attached channel object. Without one, it falls back to the
     * VOD's own channel name and leaves the avatar URL null.
     */
    public static VideoMetadataModel fromVod(VodModel model) {
        return new Builder()
                .setChannelName(model.getChannel() != null ? model.getChannel().getDisplayName() : model.getChannelName())
                .setTitle(model.getTitle())
                .setSubtitle(model.getGameDisplayName())
                .setProfileImageUrl(model.getChannel() != null ? model.getChannel().getLogo() : null)
                .setContentType(ContentType.VOD)
                .setCategory(model.getGame())
                .setTags(model.getTags())
                .build();
    }

    /**
     * Sets no tags, so the model keeps the Builder's empty list, and the tier state stays
     * NOT_TIER_2_PLUS.
     */
    public static VideoMetadataModel fromClip(ClipModel model) {
        return new Builder()
                .setChannelName(model.getBroadcasterDisplayName())
                .setTitle(model.getTitle())
                .setSubtitle(model.getGameDisplayName())
                .setProfileImageUrl(model.getBroadcasterLogo())
                .setContentType(ContentType.CLIP)
                .setCategory(model.getGame())
                .build();
    }

    /**
     * Passes getCanWatch() as the subscribed flag. It reads the restriction options through
     * getChannel().getRestriction() with no null checks, so both must be present. Setter order
     * does not matter because each setter writes a separate field.
     */
    public static VideoMetadataModel fromLiveStream(StreamModel model) {
        return new Builder()
                .setChannelName(model.getChannelDisplayName())
                .setTitle(model.getBroadcastTitle())
                .setSubtitle(model.getGameDisplayName())
                .setProfileImageUrl(model.getChannelLogoURL())
                .setTags(model.getTags())
                .setContentType(ContentType.LIVE)
                .setCategory(model.getGame())
                .setSubscribeButtonTierState(
                        model.getCanWatch(),
                        model.getChannel().getRestriction().getOptions()
                )
                .build();
    }

    public String getCategory() {
        return mCategory;
    }

    public CharSequence getChannelName() {
        return mChannelName;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public SubscribeButtonTierState getSubscribeButtonTierState() {
        return mSubscribeButtonTierState;
    }

    public CharSequence getSubtitle() {
        return mSubtitle;
    }

    public List<? extends Tag> getTags() {
        return mTags;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

}
