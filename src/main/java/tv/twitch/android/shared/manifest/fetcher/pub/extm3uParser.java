/*
 * Parses HLS master playlist text into an extm3u model. parse walks the lines once. EXT-X-MEDIA
 * lines become Media objects, EXT-X-STREAM-INF lines become StreamInfo objects with an optional
 * following http URI, the custom info tag's pairs fill local session values, and an index- line is
 * kept as a segment name. The two private attribute helpers map one name/value pair onto a Media
 * or StreamInfo field and send unknown names to its Attributes list. After all lines are read,
 * each stream is attached to the media groups it references, and only streams left unattached stay
 * in the top-level StreamInfos list.
 */
package tv.twitch.android.shared.manifest.fetcher.pub;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tv.twitch.android.models.manifest.Attribute;
import tv.twitch.android.models.manifest.Media;
import tv.twitch.android.models.manifest.StreamInfo;
import tv.twitch.android.models.manifest.extm3u;
import tv.twitch.android.util.LogTag;
import tv.twitch.android.util.Logger;

public class extm3uParser {
    /**
     * Copies one attribute onto media and returns the same object. Quotes are stripped from URI,
     * GROUP-ID, LANGUAGE, NAME and CHARACTERISTICS, but TYPE keeps its raw text. DEFAULT,
     * AUTOSELECT and FORCED become true only for the exact text YES, so "YES" or yes give false.
     * Any other name is kept, quotes included, as an Attribute, which needs media.Attributes to be
     * non-null.
     */
    private static Media AddMediaAttributeFromNameAndValue(Media media, String name, String value) {
        if (name.equals("URI")) {
            media.Uri = value.replace("\"", "");
        } else if (name.equals("TYPE")) {
            media.Type = value;
        } else if (name.equals("GROUP-ID")) {
            media.GroupID = value.replace("\"", "");
        } else if (name.equals("LANGUAGE")) {
            media.Language = value.replace("\"", "");
        } else if (name.equals("NAME")) {
            media.Name = value.replace("\"", "");
        } else if (name.equals("DEFAULT")) {
            if (value.equals("YES")) {
                media.Default = true;
            } else {
                media.Default = false;
            }
        } else if (name.equals("AUTOSELECT")) {
            if (value.equals("YES")) {
                media.AutoSelect = true;
            } else {
                media.AutoSelect = false;
            }
        } else if (name.equals("FORCED")) {
            if (value.equals("YES")) {
                media.Forced = true;
            } else {
                media.Forced = false;
            }
        } else if (name.equals("CHARACTERISTICS")) {
            media.Characteristics = value.replace("\"", "");
        } else {
            Attribute attr = new Attribute();
            attr.Name = name;
            attr.Value = value;
            media.Attributes.add(attr);
        }
        return media;
    }

    /**
     * Copies one stream attribute onto streamInfo and returns it. The numeric fields fall back to
     * 0 when the text is not a whole number, so BANDWIDTH=1.5 or an empty value gives 0.
     * RESOLUTION is stored raw, for example 1280x720, and unknown names go to the Attributes list.
     */
    private static StreamInfo AddStreamInfoAttributeFromNameAndValue(StreamInfo streamInfo, String name, String value) {
        if (name.equals("BANDWIDTH")) {
            try {
                streamInfo.Bandwidth = Integer.parseInt(value);
                // Logged only after a successful parse, so the fallback 0 is never logged.
                Logger.dArgs(LogTag.BANDWIDTH, streamInfo.Bandwidth);
            } catch (NumberFormatException e) {
                streamInfo.Bandwidth = 0;
            }
        } else if (name.equals("PROGRAM-ID")) {
            try {
                streamInfo.ProgramID = Integer.parseInt(value);
            } catch (NumberFormatException e2) {
                streamInfo.ProgramID = 0;
            }
        } else if (name.equals("CODECS")) {
            streamInfo.Codecs = value.replace("\"", "");
        } else if (name.equals("RESOLUTION")) {
            streamInfo.Resolution = value;
        } else if (name.equals("AUDIO")) {
            streamInfo.Audio = value.replace("\"", "");
        } else if (name.equals("VIDEO")) {
            streamInfo.Video = value.replace("\"", "");
        } else if (name.equals("SUBTITLES")) {
            streamInfo.Subtitles = value.replace("\"", "");
        } else {
            Attribute attr = new Attribute();
            attr.Name = name;
            attr.Value = value;
            streamInfo.Attributes.add(attr);
        }
        return streamInfo;
    }

    /**
     * Adds streamInfo to every media whose GroupID equals mediaGroup, not only the first, and
     * reports whether any matched: with two media in group aud, one stream referencing aud ends up
     * in both StreamInfos lists.
     */
    private static boolean AttemptToAddStreamInfoToMediaGroup(StreamInfo streamInfo, String mediaGroup, ArrayList<Media> mediaList) {
        boolean madeMatch = false;
        Iterator mediaIterator = mediaList.iterator();
        while (true) {
            if (!mediaIterator.hasNext()) {
                break;
            }
            Media media = (Media) mediaIterator.next();
            if (media.GroupID != null && mediaGroup.equals(media.GroupID)) {
                media.StreamInfos.add(streamInfo);
                madeMatch = true;
            }
        }
        return madeMatch;
    }

    /**
     * A single pass over the lines is followed by a grouping pass. Each matching info pair
     * overwrites its local value, so when a name repeats, across one or several info lines, the
     * last value wins.
     */
    public static extm3u parse(String streamData) {
        ArrayList<Media> medias = new ArrayList<>();
        ArrayList<StreamInfo> streams = new ArrayList<>();
        // Splitting on \n only leaves any \r from CRLF line ends on the last value of each line.
        String[] tokens = streamData.split("\n");
        // Server time 0 and uptime -1 remain when the playlist does not report them; the string
        // fields keep the unknown, null or empty defaults set here and pass unchanged to the
        // result.
        String cluster = "unknown";
        String manifestCluster = "unknown";
        String manifestNode = "unknown";
        String node = "unknown";
        long serverTimeMillis = 0;
        String origin = null;
        String region = null;
        String servingId = "unknown";
        String suppress = null;
        String transcodeStack = null;
        String videoSessionId = "";
        boolean lowLatencyStream = false;
        int streamUptimeSeconds = -1;
        String firstHLSSegment = null;
        for (int i = 0; i < tokens.length; i++) {
            String currentToken = tokens[i];
            // The header line and any line matching none of the prefixes below, such as other
            // tags, are skipped.
            if (!currentToken.startsWith("#EXTM3U")) {
                // Each index- line overwrites the previous one, so the last such line is the one
                // returned as FirstTS.
                if (currentToken.startsWith("index-")) {
                    firstHLSSegment = currentToken;
                } else if (currentToken.startsWith("#EXT-X-MEDIA:")) {
                    String media = currentToken.replace("#EXT-X-MEDIA:", "");
                    // Keys are attribute names, so a name repeated in one line keeps its last
                    // value; keySet order is not fixed, which only affects the order of entries in
                    // Attributes.
                    HashMap<String, String> mediaAttributes = new HashMap<>();
                    // The lookahead accepts a comma only when an even number of quotes follows it
                    // up to the line end, that is when the comma sits outside quotes:
                    // TYPE=AUDIO,NAME="a,b" splits into TYPE=AUDIO and NAME="a,b".
                    String[] media_attrs = media.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                    for (String split : media_attrs) {
                        // A pair without '=' makes nameAndValue[1] throw
                        // ArrayIndexOutOfBoundsException; a value that has '=' in it keeps
                        // everything after the first one.
                        String[] nameAndValue = split.split("=", 2);
                        mediaAttributes.put(nameAndValue[0], nameAndValue[1]);
                    }
                    String mediaType = (String) mediaAttributes.get("TYPE");
                    // A line with no TYPE, an empty TYPE or TYPE=CLOSED-CAPTIONS adds no Media.
                    if (!TextUtils.isEmpty(mediaType) && !mediaType.equals("CLOSED-CAPTIONS")) {
                        Media addMedia = new Media();
                        // Both lists exist before any attribute is applied because unknown names
                        // append to Attributes here and the grouping pass later appends to
                        // StreamInfos.
                        addMedia.Attributes = new ArrayList<>();
                        addMedia.StreamInfos = new ArrayList<>();
                        for (String name : mediaAttributes.keySet()) {
                            addMedia = AddMediaAttributeFromNameAndValue(addMedia, name, (String) mediaAttributes.get(name));
                        }
                        medias.add(addMedia);
                    }
                } else if (currentToken.startsWith("#EXT-X-TWITCH-INFO:")) {
                    String values = currentToken.replace("#EXT-X-TWITCH-INFO:", "");
                    String[] infoPairs = values.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                    int infoCount = infoPairs.length;
                    int infoIndex = 0;
                    while (true) {
                        if (infoIndex >= infoCount) {
                            break;
                        }
                        String infoPair = infoPairs[infoIndex];
                        // Split on ',' outside quotes first, so a quoted value that has a comma
                        // in it stays in one pair.
                        String[] infoNameAndValue = infoPair.split("=", 2);
                        String infoName = infoNameAndValue[0];
                        String value = infoNameAndValue[1];
                        // Every quote is removed, including any inside the value, before it is
                        // matched and stored.
                        if (value != null) {
                            value = value.replace("\"", "");
                        }
                        if (infoName.equals("CLUSTER")) {
                            cluster = value;
                        } else if (infoName.equals("MANIFEST-CLUSTER")) {
                            manifestCluster = value;
                        } else if (infoName.equals("SERVER-TIME")) {
                            try {
                                // Seconds with a fraction become whole milliseconds, truncated:
                                // 12.3456 gives 12345. Unparseable text leaves the earlier value,
                                // 0 if none.
                                serverTimeMillis = (long) (1000.0d * Double.parseDouble(value));
                            } catch (NumberFormatException e) {
                            }
                        } else if (infoName.equals("STREAM-TIME")) {
                            try {
                                // The fraction is dropped: 95.8 gives 95. Unparseable text keeps
                                // the earlier value, -1 if none.
                                streamUptimeSeconds = (int) Double.parseDouble(value);
                            } catch (NumberFormatException e2) {
                            }
                        } else if (infoName.equals("NODE")) {
                            node = value;
                        } else if (infoName.equals("MANIFEST-NODE")) {
                            manifestNode = value;
                        } else if (infoName.equals("ORIGIN")) {
                            origin = value;
                        } else if (infoName.equals("REGION")) {
                            region = value;
                        } else if (infoName.equals("SERVING-ID")) {
                            servingId = value;
                        } else if (infoName.equals("SUPPRESS")) {
                            suppress = value;
                        } else if (infoName.equals("FUTURE")) {
                            // True only for true in any letter case; any other text, such as 1 or
                            // yes, gives false.
                            lowLatencyStream = Boolean.parseBoolean(value);
                        } else if (infoName.equals("TRANSCODESTACK")) {
                            transcodeStack = value;
                        } else if (infoName.equals("VIDEO-SESSION-ID")) {
                            videoSessionId = value;
                        }
                        infoIndex++;
                    }
                } else if (currentToken.startsWith("#EXT-X-STREAM-INF:")) {
                    String session = currentToken.replace("#EXT-X-STREAM-INF:", "");
                    StreamInfo addStreamInfo = new StreamInfo();
                    addStreamInfo.Attributes = new ArrayList<>();
                    // Quoted values run to the closing quote, unquoted ones to the next comma
                    while (session.length() != 0) {
                        // Precondition: the remaining text has an = followed by at least one
                        // character, since the name is cut at the first = and the character after
                        // it is read.
                        int start = session.indexOf(61);
                        String attributeName = session.substring(0, start);
                        int valueStart = start + 1;
                        boolean valueIsQuoted = false;
                        int endCharacter = 44;
                        // Trace for BANDWIDTH=800,CODECS="a,b": BANDWIDTH ends at the next comma
                        // giving 800, and nextStart skips that comma. CODECS starts on a quote, so
                        // the search from after it stops at the closing quote giving a,b. Then
                        // end++ steps over the quote and nextStart passes the end, leaving
                        // nothing.
                        if (session.charAt(valueStart) == '\"') {
                            valueIsQuoted = true;
                            endCharacter = 34;
                            start = valueStart;
                        }
                        int contentStart = start + 1;
                        int end = session.indexOf(endCharacter, contentStart);
                        // An unquoted last value has no comma after it, so it runs to the end of
                        // the text.
                        if (end < 0) {
                            end = session.length();
                        }
                        addStreamInfo = AddStreamInfoAttributeFromNameAndValue(addStreamInfo, attributeName, session.substring(contentStart, end));
                        if (valueIsQuoted) {
                            end++;
                        }
                        int nextStart = end + 1;
                        if (nextStart < session.length()) {
                            session = session.substring(nextStart, session.length());
                        } else {
                            session = "";
                        }
                    }
                    // Reads the following line unconditionally, so a stream-info line must not be
                    // the last line. When that line starts with http it becomes the Uri and i
                    // skips it; otherwise Uri is left unset and the loop handles that line as
                    // usual.
                    int nextTokenIndex = i + 1;
                    if (tokens[nextTokenIndex].startsWith("http")) {
                        addStreamInfo.Uri = tokens[nextTokenIndex];
                        i = nextTokenIndex;
                    }
                    streams.add(addStreamInfo);
                }
            }
        }
        // Grouping runs after every line is read, so a media line that comes after its stream
        // still receives it.
        ArrayList<StreamInfo> notAddedStreamInfos = new ArrayList<>();
        Iterator streamIterator = streams.iterator();
        while (streamIterator.hasNext()) {
            StreamInfo streamInfo = (StreamInfo) streamIterator.next();
            // Only one group reference is tried, chosen as VIDEO, then AUDIO, then SUBTITLES. With
            // VIDEO=v and AUDIO=a only group v is searched, and if no media has it the stream
            // stays top-level even when group a exists.
            String mediaId = streamInfo.Video != null ? streamInfo.Video : streamInfo.Audio != null ? streamInfo.Audio : streamInfo.Subtitles != null ? streamInfo.Subtitles : null;
            // A stream with no group reference, or one whose group matches nothing, is kept at
            // the top level.
            if (mediaId == null || !AttemptToAddStreamInfoToMediaGroup(streamInfo, mediaId, medias)) {
                notAddedStreamInfos.add(streamInfo);
            }
        }
        // Medias holds every kept media with its attached streams and StreamInfos holds only
        // unattached ones, so a stream is either under media or at top level, not both.
        extm3u toReturn = new extm3u();
        toReturn.Medias = medias;
        toReturn.StreamInfos = notAddedStreamInfos;
        toReturn.FirstTS = firstHLSSegment;
        toReturn.Cluster = cluster;
        toReturn.ManifestCluster = manifestCluster;
        toReturn.ServerTimeMillis = serverTimeMillis;
        toReturn.StreamUptimeSeconds = streamUptimeSeconds;
        toReturn.Node = node;
        toReturn.ManifestNode = manifestNode;
        toReturn.Origin = origin;
        toReturn.Region = region;
        toReturn.LowLatency = lowLatencyStream;
        toReturn.ServingId = servingId;
        toReturn.Suppress = suppress;
        toReturn.TranscodeStack = transcodeStack;
        toReturn.VideoSessionId = videoSessionId;
        return toReturn;
    }
}
