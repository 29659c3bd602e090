/*
 * Adds the InLine-only fields to the shared ad fields and finds the Linear part among its
 * creatives. The creative list belongs to the object and can only be appended to through
 * getCreatives, while the verifications can be replaced whole.
 */
package tv.twitch.android.shared.ads.models.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The InLine definition of an ad: title, advertiser, verifications and its creatives.
 */
public class InlineType extends AdDefinitionBaseType {
    protected String adTitle;
    protected String advertiser;
    /**
     * Starts as an empty holder, so readers get a non-null value unless a caller sets null.
     */
    protected AdVerifications adVerifications = new AdVerifications();
    protected final Creatives creatives = new Creatives();

    public String getAdTitle() {
        return this.adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public AdVerifications getAdVerifications() {
        return this.adVerifications;
    }

    public void setAdVerifications(AdVerifications adVerifications) {
        this.adVerifications = adVerifications;
    }

    public Creatives getCreatives() {
        return this.creatives;
    }

    /**
     * The first creative that holds a Linear part, or null when none does.
     */
    public CreativeInlineType getCreativeWithLinearType() {
        // Scans in list order and stops at the first hit: for creatives [no Linear, Linear B,
        // Linear C] the result is B.
        for (CreativeInlineType creative : this.creatives.getCreatives()) {
            if (creative.getLinear() != null) {
                return creative;
            }
        }
        return null;
    }

    /**
     * The Linear part of the first creative that has one, or null.
     */
    public LinearInlineType getLinearCreative() {
        // Goes through getCreativeWithLinearType, so the Linear part returned here always belongs
        // to the creative that method picks.
        CreativeInlineType creative = getCreativeWithLinearType();
        return creative == null ? null : creative.getLinear();
    }

    public String toString() {
        // Prints only the number of creatives, not their contents.
        return "InlineType{adTitle=" + this.adTitle + ", advertiser=" + this.advertiser + ", adSystem=" + this.adSystem + ", creatives=" + this.creatives.getCreatives().size() + "}";
    }

    public static class Creatives {
        protected final List<CreativeInlineType> creatives = new ArrayList<>();

        public List<CreativeInlineType> getCreatives() {
            return this.creatives;
        }
    }
}
