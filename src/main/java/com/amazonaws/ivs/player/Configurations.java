/*
 * Keeps player settings in one JSON tree keyed by each Group's key, seeded with defaults and then
 * adjusted from experiment assignments. Readers call getBoolean or getString with a group and a
 * key. overrideWith edits the tree in place, so its changes show up only in reads made after it
 * runs.
 */
package com.amazonaws.ivs.player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Configurations {
    enum Group {
        ADAPTIVE_BITRATE("adaptiveBitrate"),
        ANALYTICS("analytics"),
        MEDIA("media"),
        SUPER_RESOLUTION("super_resolution");

        final String key;

        Group(String key) {
            this.key = key;
        }
    }

    static final String KEY_CODEC = "codecConfigs";
    static final String KEY_ENABLE = "enable";
    static final String KEY_MODULE = "module";
    static final String KEY_RESOLUTION_FILTER_MODE = "resolutionFilterMode";
    static final String KEY_STAGING = "staging";
    static final String VALUE_ASPECT_RATIO = "aspectRatio";
    private final JSONObject configuration;

    Configurations() {
        configuration = new JSONObject();
        loadDefaults();
    }

    boolean getBoolean(Group group, String key) {
        if (configuration.has(group.key)) {
            // A missing group or key yields false; optBoolean also accepts the string "true".
            JSONObject config = configuration.optJSONObject(group.key);
            //noinspection ConstantConditions
            return config.optBoolean(key);
        }
        return false;
    }

    String getString(Group group, String key) {
        if (configuration.has(group.key)) {
            // A missing group or key yields null rather than an empty string.
            JSONObject config = configuration.optJSONObject(group.key);
            //noinspection ConstantConditions
            return config.optString(key, null);
        }
        return null;
    }

    void loadDefaults() {
        try {
            // Initialise defaults
            JSONObject analytics = new JSONObject();
            // No adaptiveBitrate group is created here, so reads from it return false or null
            // until overrideWith adds one; staging starts as true.
            analytics.put(KEY_MODULE, "control");
            analytics.put(KEY_STAGING, true);
            configuration.put(Group.ANALYTICS.key, analytics);

            JSONObject media = new JSONObject();
            media.put(KEY_CODEC, new JSONArray());
            configuration.put(Group.MEDIA.key, media);

            JSONObject superResolution = new JSONObject();
            superResolution.put(KEY_ENABLE, false);
            configuration.put(Group.SUPER_RESOLUTION.key, superResolution);
        } catch (JSONException e) {
            Logging.w("Failed to load default configurations", e);
        }
    }

    void overrideWith(Experiments experiments) {
        try {
            if ("treatment".equals(experiments.getAssignedGroup(Experiments.Experiment.RESOLUTION_FILTER_ASPECT_RATIO_MODE))) {
                // Update resolution filter mode to aspect ratio
                JSONObject config = new JSONObject();
                // Replaces the whole adaptiveBitrate group with an object that holds only the
                // aspect-ratio filter mode.
                config.put(KEY_RESOLUTION_FILTER_MODE, VALUE_ASPECT_RATIO);
                configuration.put(Group.ADAPTIVE_BITRATE.key, config);
            }

            // Update analytics module to the one assigned, e.g. staging
            JSONObject analytics = configuration.getJSONObject(Group.ANALYTICS.key);
            // Staging becomes true only for the exact assignment "ivs_staging"; a null assignment
            // removes the module key, because org.json's put drops a key mapped to null, and sets
            // staging to false.
            String assignedModule = experiments.getAssignedGroup(Experiments.Experiment.ANALYTICS_MODULE);
            analytics.put(KEY_MODULE, assignedModule);
            analytics.put(KEY_STAGING, "ivs_staging".equals(assignedModule));

            // Enforce codec settings
            JSONObject media = configuration.getJSONObject(Group.MEDIA.key);
            // The codec array is edited in place and only appended to, so a second overrideWith
            // call adds a second hvc1 entry. forceOn adds an entry that skips platform support
            // checks, control or holdback adds one that disables the codec, and any other
            // assignment adds nothing.
            JSONArray codecConfigs = media.getJSONArray(KEY_CODEC);

            String hevcTreatment = experiments.getAssignedGroup(Experiments.Experiment.HEVC);
            if ("forceOn".equals(hevcTreatment)) {
                JSONObject setting = new JSONObject();
                setting.put("skipPlatformSupportChecks", true);
                JSONObject hevcSetting = new JSONObject();
                hevcSetting.put("codecString", "hvc1");
                hevcSetting.put("setting", setting);
                codecConfigs.put(hevcSetting);
            } else if ("control".equals(hevcTreatment) || "holdback".equals(hevcTreatment)) {
                JSONObject setting = new JSONObject();
                setting.put("disableUse", true);
                JSONObject blacklistHevcSetting = new JSONObject();
                blacklistHevcSetting.put("codecString", "hvc1");
                blacklistHevcSetting.put("setting", setting);
                codecConfigs.put(blacklistHevcSetting);
            }

            //   "treatment_v0.0" means super resolution is enabled.
            //   "control_v0.0" means it is disabled.
            String superResTreatment = experiments.getAssignedGroup(Experiments.Experiment.SUPER_RES);
            // Each match replaces the whole super_resolution group; any other assignment leaves
            // the group as it was.
            if ("treatment_v0.0".equals(superResTreatment)) {
                JSONObject setting = new JSONObject();
                setting.put("enable", true);
                configuration.put(Group.SUPER_RESOLUTION.key, setting);
            } else if ("control_v0.0".equals(superResTreatment)) {
                JSONObject setting = new JSONObject();
                setting.put("enable", false);
                configuration.put(Group.SUPER_RESOLUTION.key, setting);
            }
        } catch (final JSONException e) {
            // One catch covers every step, so a failure partway keeps the edits made so far and
            // skips the rest.
            Logging.w("Failed to update configurations with experiments", e);
        }
    }

    @Override
    public String toString() {
        return configuration.toString();
    }
}
