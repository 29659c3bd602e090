/*
 * Mutable data holder for one verification entry of an ad response. It keeps a vendor, a
 * verification parameters string, tracking events, and two lists of resources, which are the
 * nested ExecutableResource and JavaScriptResource types. A parser fills it through setters, and
 * for the two lists it adds to the getters' live results, because neither list has a setter. The
 * toString methods print the fields for logging.
 */
package tv.twitch.android.shared.ads.models.sdk;

import java.util.ArrayList;
import java.util.List;

import tv.twitch.android.shared.ads.models.vast.TrackingEventsVerificationType;

public class VerificationType {
    protected List<ExecutableResource> executableResource;
    protected List<JavaScriptResource> javaScriptResource;
    protected TrackingEventsVerificationType trackingEvents;
    protected String vendor;
    protected String verificationParameters;

    public static class ExecutableResource {
        protected String apiFramework;
        protected String type;
        protected String value;

        public void setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String toString() {
            return "ExecutableResource{value=" + this.value + ", apiFramework=" + this.apiFramework + ", type=" + this.type + "}";
        }
    }

    public static class JavaScriptResource {
        protected String apiFramework;
        /**
         * Starts as FALSE when nothing sets it. setBrowserOptional(null) replaces that default,
         * though, so isBrowserOptional can return null, and unboxing it to a boolean would then
         * throw.
         */
        protected Boolean browserOptional = Boolean.FALSE;
        protected String value;

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the Boolean object as stored, not a primitive.
         */
        public Boolean isBrowserOptional() {
            return this.browserOptional;
        }

        public void setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
        }

        public void setBrowserOptional(Boolean browserOptional) {
            this.browserOptional = browserOptional;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String toString() {
            return "JavaScriptResource{value=" + this.value + ", apiFramework=" + this.apiFramework + ", browserOptional=" + this.browserOptional + "}";
        }
    }

    /**
     * Creates the list on first access and keeps it. The caller gets the field itself, so adding
     * to the returned list changes this object, and that is how entries are filled in. Two calls
     * return the same list.
     */
    public List<ExecutableResource> getExecutableResource() {
        if (this.executableResource == null) {
            this.executableResource = new ArrayList<>();
        }
        return this.executableResource;
    }

    /**
     * Same lazy creation as getExecutableResource, so an entry with no JavaScript resources
     * reports an empty list and never null.
     */
    public List<JavaScriptResource> getJavaScriptResource() {
        if (this.javaScriptResource == null) {
            this.javaScriptResource = new ArrayList<>();
        }
        return this.javaScriptResource;
    }

    public TrackingEventsVerificationType getTrackingEvents() {
        return this.trackingEvents;
    }

    public String getVendor() {
        return this.vendor;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }

    public void setTrackingEvents(TrackingEventsVerificationType trackingEventsVerificationType) {
        this.trackingEvents = trackingEventsVerificationType;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVerificationParameters(String verificationParameters) {
        this.verificationParameters = verificationParameters;
    }

    /**
     * Reads the list fields directly and not through the getters, so a list that was never
     * accessed prints as null, not []. Each list element prints through its own toString.
     * trackingEvents is not printed.
     */
    public String toString() {
        return "VerificationType{vendor=" + this.vendor + ", verificationParameters=" + this.verificationParameters + ", javaScriptResource=" + this.javaScriptResource + ", executableResource=" + this.executableResource + "}";
    }
}
