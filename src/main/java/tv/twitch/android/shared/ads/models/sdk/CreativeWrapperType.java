/*
 * A plain holder for one Wrapper creative, filled through setters; unlike the InLine creative, it
 * offers no checks over its fields.
 */
package tv.twitch.android.shared.ads.models.sdk;

/**
 * A creative of a Wrapper ad: its Linear part (tracking only) and its creative extensions.
 */
public class CreativeWrapperType {
    protected String id;
    /**
     * Null until set, so a wrapper creative without a Linear part keeps it null.
     */
    protected LinearWrapperType linear;
    protected CreativeExtensionsType creativeExtensions;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LinearWrapperType getLinear() {
        return this.linear;
    }

    public void setLinear(LinearWrapperType linear) {
        this.linear = linear;
    }

    public CreativeExtensionsType getCreativeExtensions() {
        return this.creativeExtensions;
    }

    public void setCreativeExtensions(CreativeExtensionsType creativeExtensions) {
        this.creativeExtensions = creativeExtensions;
    }
}
