package tv.twitch.android.shared.ads.models.sdk;

import java.util.ArrayList;
import java.util.List;

import tv.twitch.android.models.ads.TransparencyInfo;
import tv.twitch.android.shared.ads.models.vast.AdSystem;

/**
 * Fields shared by the InLine and Wrapper definitions of an ad, filled by the converter through
 * bean-style setters. The error and impression lists start empty and are appended to.
 */
public abstract class AdDefinitionBaseType {
    protected AdSystem adSystem;
    protected final List<String> errors = new ArrayList<>();
    protected final List<ImpressionType> impressions = new ArrayList<>();
    protected Integer durationInSeconds;
    protected TransparencyInfo transparencyInfo;

    public AdSystem getAdSystem() {
        return this.adSystem;
    }

    public void setAdSystem(AdSystem adSystem) {
        this.adSystem = adSystem;
    }

    public List<String> getErrors() {
        return this.errors;
    }

    public List<ImpressionType> getImpressions() {
        return this.impressions;
    }

    /**
     * The impression pixel urls, in document order.
     */
    public List<String> getImpressionUrls() {
        List<String> urls = new ArrayList<>();
        for (ImpressionType impression : this.impressions) {
            urls.add(impression.getValue());
        }
        return urls;
    }

    public Integer getDurationInSeconds() {
        return this.durationInSeconds;
    }

    public void setDurationInSeconds(Integer durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public TransparencyInfo getTransparencyInfo() {
        return this.transparencyInfo;
    }

    public void setTransparencyInfo(TransparencyInfo transparencyInfo) {
        this.transparencyInfo = transparencyInfo;
    }
}
