package tv.twitch.android.models.manifest;

import java.util.ArrayList;

/**
 * One EXT-X-STREAM-INF variant of a master playlist: its attributes and the playlist URI that
 * follows the tag.
 */
public class StreamInfo {
    public int Bandwidth;
    public int ProgramID;
    public String Codecs;
    public String Resolution;
    public String Audio;
    public String Video;
    public String Subtitles;
    public String Uri;
    public ArrayList<Attribute> Attributes;
}
