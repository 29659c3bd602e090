/*
 * Holds one InLine creative, filled through setters, and answers two questions from those fields:
 * whether it carries an app-install store id, and whether its Linear part has a usable
 * click-through url.
 */
package tv.twitch.android.shared.ads.models.sdk;

import tv.twitch.android.shared.ads.models.vast.SupportedCreativeExtensions;

/**
 * A creative of an InLine ad: its Linear part and its creative extensions.
 */
public class CreativeInlineType {
    /**
     * Each of these fields stays null until set, and both checks below answer false when the field
     * they need is null.
     */
    protected String id;
    protected LinearInlineType linear;
    protected CreativeExtensionsType creativeExtensions;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LinearInlineType getLinear() {
        return this.linear;
    }

    public void setLinear(LinearInlineType linear) {
        this.linear = linear;
    }

    public CreativeExtensionsType getCreativeExtensions() {
        return this.creativeExtensions;
    }

    public void setCreativeExtensions(CreativeExtensionsType creativeExtensions) {
        this.creativeExtensions = creativeExtensions;
    }

    /**
     * A present but blank store id counts as no app-install extension.
     */
    public boolean hasAppInstallExtensions() {
        if (this.creativeExtensions == null) {
            return false;
        }
        // Looks up the store id under the app-install extension's name; for example, a stored
        // value of "  " trims to empty and gives false.
        String storeId = this.creativeExtensions.getValueFor(SupportedCreativeExtensions.APP_INSTALL_STORE_ID.getExtensionName());
        return storeId != null && !storeId.trim().isEmpty();
    }

    /**
     * Blank click-through urls count as absent.
     */
    public boolean hasClickThrough() {
        if (this.linear == null) {
            return false;
        }
        String clickThrough = this.linear.getVideoClicks().getClickThrough().getValue();
        return clickThrough != null && !clickThrough.trim().isEmpty();
    }
}
