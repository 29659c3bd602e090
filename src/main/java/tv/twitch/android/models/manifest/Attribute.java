package tv.twitch.android.models.manifest;

/**
 * A playlist tag attribute the parser has no field for, kept as its raw name and value.
 */
public class Attribute {
    public String Name;
    public String Value;
}
