package tv.twitch.android.models.manifest;

import java.util.ArrayList;

/**
 * One EXT-X-MEDIA entry of a master playlist (a rendition group member) and the variant streams
 * that reference its group.
 */
public class Media {
    public String Uri;
    public String Type;
    public String GroupID;
    public String Language;
    public String Name;
    public boolean Default;
    public boolean AutoSelect;
    public boolean Forced;
    public String Characteristics;
    public ArrayList<Attribute> Attributes;
    public ArrayList<StreamInfo> StreamInfos;
}
