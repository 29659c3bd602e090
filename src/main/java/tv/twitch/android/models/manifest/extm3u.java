/*
 * Holds fields parsed from a master playlist as public, mutable members with no logic.
 * ManifestModel reads them directly.
 */
package tv.twitch.android.models.manifest;

import java.util.ArrayList;

public class extm3u {
    public String FirstTS;
    /**
     * ManifestModel iterates this list without a null check, so it must be set before alternates
     * are requested.
     */
    public ArrayList<Media> Medias;
    public boolean LowLatency;
    public String ManifestCluster;
    public String ManifestNode;
    public String Cluster;
    public String Node;
    public String Origin;
    public String Region;
    public String ServingId;
    public String TranscodeStack;
    public String VideoSessionId;
    public String Suppress;
    public int StreamUptimeSeconds;
    public ArrayList<StreamInfo> StreamInfos;
    public long ServerTimeMillis;
}
