/*
 * Stand-in for the comScore SDK's publisher client configuration (see Analytics.java). Only the
 * members the project calls.
 */
package com.comscore;

import java.util.HashMap;
import java.util.Map;

public class PublisherConfiguration extends ClientConfiguration {
    private final String publisherId;

    private PublisherConfiguration(Builder builder) {
        super(builder.persistentLabels);
        this.publisherId = builder.publisherId;
    }

    public static class Builder {
        private final Map<String, String> persistentLabels = new HashMap<>();
        private String publisherId;

        public Builder persistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
            return this;
        }

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
