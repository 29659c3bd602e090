/*
 * Builds share links and message bodies for channels, comments, clips, mobile streams and VODs,
 * then hands them to other apps through an ACTION_SEND intent wrapped in the system chooser. The
 * typed share methods follow one path: a getShareTextFor method returns a ShareTextData holding
 * the bare URL and the full body, the body goes to shareText or shareVideo, and the URL is then
 * passed to ShareTracker. On API 22 and above the chooser also carries an IntentSender that
 * broadcasts to ShareBroadcastReceiver, tagged with a clip slug when one is known. Helper fixes a
 * FragmentActivity as the Context, so its callers pass only content.
 */
package tv.twitch.android.shared.share.panel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import tv.twitch.android.core.strings.R;
import tv.twitch.android.models.ShareTextData;
import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.models.channel.InternationDisplayNameExtensionsKt;
import tv.twitch.android.models.chomments.ChommentModel;
import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.models.videos.VodModel;
import tv.twitch.android.shared.share.panel.tracking.ShareTracker;
import tv.twitch.android.util.PendingIntentExtKt;

public class ShareUtil {
    /**
     * Receives one trackShare call per typed share; shareImage, shareVideo and the shareText
     * overloads record nothing when called on their own.
     */
    private final ShareTracker mShareTracker;

    public static class Helper {
        private final FragmentActivity mFragmentActivity;
        private final ShareUtil mShareUtil;

        @Inject
        public Helper(FragmentActivity fragmentActivity, ShareUtil shareUtil) {
            this.mFragmentActivity = fragmentActivity;
            this.mShareUtil = shareUtil;
        }

        public ShareTextData getShareTextForMobileStream(String channelName) {
            return this.mShareUtil.getShareTextForMobileStream(this.mFragmentActivity, channelName);
        }

        public void shareText(String shareText, CharSequence chooserTitle) {
            this.mShareUtil.shareText(this.mFragmentActivity, shareText, chooserTitle);
        }
    }

    @Inject
    public ShareUtil(ShareTracker shareTracker) {
        this.mShareTracker = shareTracker;
    }

    private Intent createImageShareIntent(Uri resourceUri, String shareText) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // Grants the chosen app read access to the URI passed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // TextUtils.isEmpty is true for both null and "", so in either case the text extra is left
        // out rather than sent blank.
        if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        }
        shareIntent.putExtra("android.intent.extra.STREAM", resourceUri);
        shareIntent.setType("image/png");
        return shareIntent;
    }

    private Intent createTextShareIntent(String shareText) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        }
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    private Intent createVideoShareIntent(Uri resourceUri, String shareText) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // setFlags replaces the whole flag set, so this intent carries only
        // FLAG_GRANT_PERSISTABLE_URI_PERMISSION, while the image intent adds
        // FLAG_GRANT_READ_URI_PERMISSION.
        shareIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        }
        shareIntent.putExtra("android.intent.extra.STREAM", resourceUri);
        shareIntent.setType("video/mp4");
        return shareIntent;
    }

    /**
     * Chooser callback: an explicit broadcast intent for ShareBroadcastReceiver that carries
     * MOBILE_SHARE_CONTENT_ID only when a non-null slug is given.
     */
    private PendingIntent getPendingIntent(Context context, String clipSlugId) {
        Intent shareIntent = new Intent(context, ShareBroadcastReceiver.class);
        if (clipSlugId != null) {
            shareIntent.putExtra("MOBILE_SHARE_CONTENT_ID", clipSlugId);
        }
        return PendingIntentExtKt.getPendingIntentForBroadcast(context, 0, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT, true);
    }

    public ShareTextData getShareTextForChannel(Context context, String channelDisplayName, String channelName) {
        String url = "https://www.twitch.tv/" + channelName;
        return new ShareTextData(url, context.getString(R.string.share_live, channelDisplayName, url + "?sr=a"));
    }

    public ShareTextData getShareTextForChomment(Context context, ChommentModel chomment) {
        String contentId = chomment.getVodId();
        String chommentId = chomment.getId();
        StringBuilder contentUrl = new StringBuilder();
        contentUrl.append("https://www.twitch.tv/").append("videos/").append(contentId).append("?").append("t=").append(chomment.getContentOffsetSeconds()).append('s').append("&comment=").append(chommentId);
        return new ShareTextData(contentUrl.toString(), context.getString(R.string.share_comment, contentUrl.toString()));
    }

    public ShareTextData getShareTextForClip(Context context, ClipModel clip) {
        String game = clip.getGameDisplayName();
        String contentUrl = clip.getWebClipUrl();
        // A null or empty game picks share_clip_on_twitch with only the broadcaster name;
        // otherwise share_clip receives the game name as well.
        String shareText = TextUtils.isEmpty(game) ? context.getString(R.string.share_clip_on_twitch, clip.getBroadcasterDisplayName()) : context.getString(R.string.share_clip, clip.getBroadcasterDisplayName(), game);
        // Unlike the channel and VOD texts, the URL is appended after two spaces instead of being
        // passed into the string resource.
        return new ShareTextData(contentUrl, shareText + "  " + contentUrl);
    }

    public ShareTextData getShareTextForMobileStream(Context context, String channelName) {
        // Same URL shape as getShareTextForChannel, but the string resource takes only the tagged
        // URL and no display name.
        String url = "https://www.twitch.tv/" + channelName;
        return new ShareTextData(url, context.getString(R.string.share_mobile_stream, url + "?sr=a"));
    }

    public ShareTextData getShareTextForVod(Context context, VodModel vod, ChannelModel channelModel, long startTime) {
        // Uses the VOD title as the content placed in the share message.
        return getShareTextForVod(context, vod, vod.getTitle(), channelModel, startTime);
    }

    public void shareChomment(Context context, ChommentModel chomment, ShareLocation location) {
        ShareTextData shareData = getShareTextForChomment(context, chomment);
        // The three-argument shareText passes no clip slug, so the chooser broadcast carries no
        // content ID.
        shareText(context, shareData.getBody(), null);
        // Tracking runs once startActivity returns, before the user picks a target; if
        // startActivity throws, nothing is tracked.
        this.mShareTracker.trackShare(ShareContentType.CHOMMENT, location, shareData.getUrl());
    }

    public void shareClip(Context context, ClipModel clip, ShareLocation location) {
        ShareTextData shareData = getShareTextForClip(context, clip);
        // Passing the clip slug makes the callback broadcast carry it as MOBILE_SHARE_CONTENT_ID.
        shareText(context, shareData.getBody(), null, clip.getClipSlugId());
        this.mShareTracker.trackShare(ShareContentType.CLIP, location, shareData.getUrl());
    }

    public void shareClipVideo(Context context, ClipModel clip, Uri resourceUri, ShareLocation location) {
        ShareTextData shareData = getShareTextForClip(context, clip);
        // Sends the clip file as EXTRA_STREAM alongside the same text a link-only clip share uses,
        // and tracks it as a CLIP share.
        shareVideo(context, resourceUri, shareData.getBody(), null, clip.getClipSlugId());
        this.mShareTracker.trackShare(ShareContentType.CLIP, location, shareData.getUrl());
    }

    public void shareImage(Context context, Uri resourceUri, String shareText, CharSequence chooserTitle, String clipSlugId) {
        Intent intent = createImageShareIntent(resourceUri, shareText);
        // createChooser with an IntentSender exists only from API 22 (LOLLIPOP_MR1); older devices
        // get a plain chooser and no callback broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.startActivity(Intent.createChooser(intent, chooserTitle, getPendingIntent(context, clipSlugId).getIntentSender()));
        } else {
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    public void shareStream(Context context, ChannelInfo channel, ShareLocation location) {
        // The localized display name goes into the message, while the URL is built from getName().
        ShareTextData shareData = getShareTextForChannel(context, InternationDisplayNameExtensionsKt.internationalDisplayName(channel, context), channel.getName());
        shareText(context, shareData.getBody(), null);
        this.mShareTracker.trackShare(ShareContentType.LIVE, location, shareData.getUrl());
    }

    public void shareText(Context context, String shareText, CharSequence chooserTitle) {
        // Delegates with a null slug, so the callback broadcast has no content ID extra.
        shareText(context, shareText, chooserTitle, null);
    }

    public void shareVideo(Context context, Uri resourceUri, String shareText, CharSequence chooserTitle, String clipSlugId) {
        Intent intent = createVideoShareIntent(resourceUri, shareText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.startActivity(Intent.createChooser(intent, chooserTitle, getPendingIntent(context, clipSlugId).getIntentSender()));
        } else {
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    public void shareVod(Context context, VodModel vod, ChannelModel channelModel, long startTime, ShareLocation location) {
        ShareTextData shareData = getShareTextForVod(context, vod, channelModel, startTime);
        if (shareData != null) {
            shareText(context, shareData.getBody(), null);
            this.mShareTracker.trackShare(ShareContentType.VOD, location, shareData.getUrl());
        }
    }

    public void shareText(Context context, String shareText, CharSequence chooserTitle, String clipSlugId) {
        Intent intent = createTextShareIntent(shareText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.startActivity(Intent.createChooser(intent, chooserTitle, getPendingIntent(context, clipSlugId).getIntentSender()));
        } else {
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    public ShareTextData getShareTextForVod(Context context, VodModel vod, String content, ChannelModel channelModel, long startTime) {
        String videoId = vod.getId();
        StringBuilder contentUrl = new StringBuilder();
        contentUrl.append("https://www.twitch.tv/").append(channelModel.getName()).append("/v/").append(videoId.substring(1)).append("?sr=a");
        // Any startTime from 0 upward adds a timestamp, so -1 or lower means none; a startTime of
        // 90 appends &t=90s.
        if (startTime > -1) {
            contentUrl.append("&t=").append(startTime).append('s');
        }
        // Here both the url and the body contain ?sr=a, unlike the channel text.
        return new ShareTextData(contentUrl.toString(), context.getString(R.string.share_vod, content, contentUrl.toString()));
    }
}
