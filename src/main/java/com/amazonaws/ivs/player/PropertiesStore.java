/*
 * Keeps a JSON object of analytics properties for one MediaPlayer. It holds fixed backend, OS and
 * platform values and a play session id made once per store, and time is refreshed from the player
 * position on every get. get returns a copy limited to the common keys.
 */
package com.amazonaws.ivs.player;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class PropertiesStore
{
    private static final String KEY_BACKEND = "backend";
    private static final String KEY_OS_NAME = "os_name";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_PLAY_SESSION_ID = "play_session_id";
    private static final String KEY_TIME = "time";
    private static final String[] COMMON_PROPERTIES = { KEY_BACKEND, KEY_OS_NAME, KEY_PLATFORM, KEY_PLAY_SESSION_ID, KEY_TIME };
    private final MediaPlayer player;
    private final JSONObject properties;
    private final UUID uuid;

    PropertiesStore(MediaPlayer player)
    {
        this.player = player;
        this.properties = new JSONObject();
        // One random UUID per store, so every copy it returns shares the same play_session_id.
        this.uuid = UUID.randomUUID();
        initialize(this.properties);
    }

    JSONObject get(Analytics.Event event)
    {
        // Time is refreshed before copying, so each returned object holds the position at the
        // moment of the call and does not follow later updates.
        update(properties);
        try
        {
            // create a new object that only contains the common properties
            return new JSONObject(properties, COMMON_PROPERTIES);
        }
        catch (JSONException e)
        {
            Logging.w("Failed to create properties copy", e);
            // On failure the caller still gets an empty, non-null object.
            return new JSONObject();
        }
    }

    void initialize(JSONObject properties)
    {
        try
        {
            this.properties.put(KEY_BACKEND, "playercore");
            this.properties.put(KEY_OS_NAME, "android");
            this.properties.put(KEY_PLATFORM, "android");
            this.properties.put(KEY_PLAY_SESSION_ID, uuid.toString());
        }
        catch (JSONException e) { Logging.w("Failed to initialilze properties", e); }
    }

    @Override
    public String toString()
    {
        return this.properties.toString();
    }

    void update(JSONObject properties)
    {
        try
        {
            this.properties.put(KEY_TIME, player.getPosition());
        }
        catch (JSONException e) { Logging.w("Failed to add properties", e); }
    }
}
