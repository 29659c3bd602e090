/*
 * Describes one ad slot for a request, created only through its nested Builder. build checks that
 * a size and a media type are set and that the ad unit does not conflict with an existing "adunit"
 * pair, then the constructor copies the builder's fields. toEncodeableObject turns the slot into a
 * map that RequestBuilder serializes into its slots JSON.
 */
package tv.twitch.android.shared.video.ads.sdk;

import java.util.HashMap;
import java.util.Map;

import tv.twitch.android.shared.video.ads.sdk.utils.StringUtils;
import tv.twitch.android.shared.video.ads.sdk.utils.ValidatorUtils;

public class Slot {

    private String id;
    private String size;
    private MediaType mediaType;
    private String adUnit;
    private Map<String, String> keyValuePairs;

    /**
     * keyValuePairs is the builder's own map rather than a copy, so putting "adunit" here also
     * changes the map held by the builder.
     */
    private Slot(Builder builder) {
        ValidatorUtils.notNull("Slot Builder", builder);
        this.id = Builder.getId(builder);
        this.mediaType = Builder.getMediaType(builder);
        this.keyValuePairs = Builder.getKeyValuePairs(builder);
        this.size = Builder.getSize(builder);
        this.adUnit = Builder.getAdUnit(builder);
        // A non-blank ad unit is merged into the pairs under "adunit"; validateSlot has already
        // rejected a different existing value for that key.
        if (StringUtils.isNotBlank(adUnit)) {
            keyValuePairs.put("adunit", adUnit);
        }
    }

    /**
     * Short keys make up the wire format: id, mt (the media type code, "v" for video), s for size,
     * and kv for the pairs.
     */
    Object toEncodeableObject() {
        Map<String, Object> slotData = new HashMap<>();
        slotData.put("id", id);
        slotData.put("mt", mediaType.getValue());
        slotData.put("s", size);
        slotData.put("kv", keyValuePairs);

        return slotData;
    }

    public enum MediaType {
        video("v");

        private String value;

        MediaType(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    public static final class Builder {

        private String adUnit;
        private String id;
        private MediaType mediaType;
        private Map<String, String> keyValuePairs = new HashMap<>();
        private String size;

        static String getAdUnit(Builder builder) {
            return builder.adUnit;
        }

        static String getId(Builder builder) {
            return builder.id;
        }

        /**
         * Returns the raw Map type, which the constructor assigns to its Map<String, String> field
         * without a cast.
         */
        static Map getKeyValuePairs(Builder builder) {
            return builder.keyValuePairs;
        }

        static MediaType getMediaType(Builder builder) {
            return builder.mediaType;
        }

        static String getSize(Builder builder) {
            return builder.size;
        }

        private void validateSlot() {
            ValidatorUtils.notBlank("Slot size", size);
            ValidatorUtils.notNull("Slot Media Type", mediaType);

            // A conflict arises only when both are set and differ; if the two values are equal, or
            // only one is set, the slot is accepted.
            if (StringUtils.isNotBlank(adUnit) && keyValuePairs.containsKey("adunit") && !adUnit.equals(keyValuePairs.get("adunit"))) {
                throw new IllegalArgumentException("Conflict between the adUnit input [" + adUnit + "] and the KeyValuePair[adunit=" + keyValuePairs.get("adunit") + "]. Please set only one of them.");
            }
        }

        /**
         * The checks run here and not in the setters, so setters may be called in any order, and a
         * missing size or media type is caught only when the slot is built.
         */
        public Slot build() {
            validateSlot();

            return new Slot(this);
        }

        public Builder withMediaType(MediaType mediaType) {
            ValidatorUtils.notNull("Slot Media Type", mediaType);
            this.mediaType = mediaType;
            return this;
        }

        public Builder withSlotId(String id) {
            ValidatorUtils.notBlank("Slot ID", id);
            this.id = id;
            return this;
        }

        public Builder withSlotSize(String size) {
            ValidatorUtils.notBlank("Slot Size", size);
            this.size = size;
            return this;
        }
    }
}
