/*
 * Presents one manifest Media entry as a selectable stream. Name and group come from the media,
 * while bandwidth and playlist URL come from its first stream info.
 */
package tv.twitch.android.models.manifest;

public class StreamAlternateModel {

    private final Media mMedia;

    public StreamAlternateModel(Media media) {
        mMedia = media;
    }

    /**
     * Returns 0 when the media has no stream info, which sorts such entries last after "source".
     */
    public Integer getBandwidth() {
        StreamInfo streamInfo = getStreamInfo();
        return streamInfo != null ? streamInfo.Bandwidth : 0;
    }

    public String getDisplayName() {
        return mMedia.Name;
    }

    public String getGroupId() {
        return mMedia.GroupID;
    }

    public Media getMedia() {
        return mMedia;
    }

    public String getPlaylistURL() {
        StreamInfo streamInfo = getStreamInfo();
        return streamInfo != null ? streamInfo.Uri : null;
    }

    public StreamInfo getStreamInfo() {
        StreamInfo streamInfo = null;
        // Only the first stream info is ever used. An empty list leads to null here, bandwidth 0
        // and a null playlist URL.
        if (mMedia.StreamInfos.size() > 0) {
            streamInfo = mMedia.StreamInfos.get(0);
        }
        return streamInfo;
    }

    public String getType() {
        return mMedia.Type;
    }
}
