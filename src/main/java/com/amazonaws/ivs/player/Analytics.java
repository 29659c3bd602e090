/*
 * Collects player analytics events, turns each into a JSON batch and schedules an Android job that
 * uploads it. The constructor registers an EventDetector on the player and gives it an
 * EventHandler bound to the main looper. Each send message to that handler builds an event from
 * the current PropertiesStore, passes the batch to a JobSender and then hands the event's
 * properties to listeners. JobSender prepares AnalyticsService and packs the endpoint and the
 * batch into the job's extras.
 */
package com.amazonaws.ivs.player;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Analytics {
    static class EventBuilder {
        // E.g. [{...}, {...}]
        static JSONArray batch(JSONObject... events) {
            JSONArray array = new JSONArray();
            for (JSONObject e : events) {
                array.put(e);
            }
            return array;
        }

        // E.g. {"event": "tmp_video_init", "properties": {...}}
        static JSONObject build(Event evt, PropertiesStore store) {
            // If a put fails, the warning is logged and the partly filled object is still
            // returned; a missing "properties" key then makes each listener lookup in
            // handleMessage throw, which is caught and logged there.
            JSONObject event = new JSONObject();
            try {
                event.put("event", evt.name);
                event.put("properties", store.get(evt));
            } catch (final JSONException e) {
                Logging.w("Failed to populate JSON object for " + evt, e);
            }
            return event;
        }
    }

    // An event handler that runs all core analytics logic on the main thread
    static class EventHandler extends Handler {
        static final int MSG_SEND_EVENT = 1;
        static final int MSG_SEND_RECURRING_EVENT = 2;
        static final int MSG_INVALILDATE_PROPERTIES = 3;
        /**
         * A copy-on-write set lets listeners be added or removed from other threads while the main
         * thread iterates over a snapshot; adding a listener twice has no effect.
         */
        private final Set<Listener> listeners;
        private final MediaPlayer player;
        private final EventSender sender;
        /**
         * Reassigned only by MSG_INVALILDATE_PROPERTIES, so later events read a store freshly
         * built from the player.
         */
        private PropertiesStore properties;

        EventHandler(Looper looper, MediaPlayer player, EventSender sender) {
            super(looper);
            this.player = player;
            this.sender = sender;
            listeners = new CopyOnWriteArraySet<>();
            properties = new PropertiesStore(player);
        }

        void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // obj carries the Event for both send messages, and arg1 the repeat interval in
            // milliseconds for the recurring one; the invalidate message uses neither.
            final Event event = (Event) msg.obj;
            int interval = msg.arg1;
            JSONObject json;
            JSONArray array;
            switch (msg.what) {
                case MSG_INVALILDATE_PROPERTIES:
                    properties = new PropertiesStore(player);
                    break;
                case MSG_SEND_EVENT:
                    json = EventBuilder.build(event, properties);
                    array = EventBuilder.batch(json);
                    // Listeners are notified only after the batch goes to the sender, and each
                    // gets just the properties object as a JSON string.
                    sender.schedule(event, array);

                    for (Listener l : listeners) {
                        try {
                            l.onEventAvailable(event, json.getJSONObject("properties").toString());
                        } catch (JSONException e) {
                            Logging.w("Failed to get event properties for " + event, e);
                        }
                    }
                    break;
                case MSG_SEND_RECURRING_EVENT:
                    json = EventBuilder.build(event, properties);
                    array = EventBuilder.batch(json);
                    sender.schedule(event, array);

                    // Each run queues its own successor with the same interval, so with arg1 60000
                    // the event is sent again every 60 seconds until the queued message is removed
                    // from the handler.
                    sendMessageDelayed(obtainMessage(MSG_SEND_RECURRING_EVENT, interval, -1, event), interval);

                    for (Listener l : listeners) {
                        try {
                            l.onEventAvailable(event, json.getJSONObject("properties").toString());
                        } catch (JSONException e) {
                            Logging.w("Failed to get event properties for " + event, e);
                        }
                    }
                    break;
            }
        }

        void removeListener(Listener listener) {
            listeners.remove(listener);
        }
    }

    interface EventSender {
        void schedule(Event event, JSONArray events);
    }

    // A sender that uses JobService as necessary
    static class JobSender implements EventSender {
        private static final int BASE_JOB_ID = 11213;
        private static final AtomicInteger sequenceNum = new AtomicInteger();
        private final Context context;
        private final ComponentName serviceName;
        private final String endpointUrl;

        JobSender(Context context, String endpointUrl) {
            this.context = context;
            this.endpointUrl = endpointUrl;
            serviceName = new ComponentName(context, AnalyticsService.class.getName());
        }

        // Cycles through 16 job IDs
        private int nextJobId() {
            // Counter 0 gives BASE_JOB_ID and counter 17 gives BASE_JOB_ID + 1; the counter is
            // static, so all senders share the 16 IDs, and scheduling an ID still in use replaces
            // that pending job.
            return BASE_JOB_ID + sequenceNum.getAndIncrement() % 16;
        }

        @Override
        public void schedule(Event event, JSONArray events) {
            // Without a JobScheduler service the batch is dropped with nothing logged.
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                // The service's HTTP client has to be created in this process before the job runs,
                // so prepare is called on every schedule; once a real client exists it is kept.
                AnalyticsService.prepare(context);

                PersistableBundle params = new PersistableBundle();
                params.putString("url", endpointUrl);
                params.putString("events", events.toString());

                // The job waits at least 5 seconds and needs a network connection of any kind;
                // AnalyticsService reads the endpoint and batch back from the "url" and "events"
                // extras.
                scheduler.schedule(new JobInfo.Builder(nextJobId(), serviceName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setMinimumLatency(5000)
                        .setExtras(params)
                        .build());
            }
        }
    }

    interface Listener {
        void onEventAvailable(Event event, String json);
    }

    enum Event {
        BUFFER_2_SECS("tmp_buffer_2_seconds"),
        BUFFER_EMPTY("tmp_buffer_empty"),
        BUFFER_REFILL("tmp_buffer_refill"),
        MINUTE_WATCHED("tmp_minute_watched"),
        VIDEO_ERROR("tmp_video_error"),
        VIDEO_INIT("tmp_video_init"),
        VIDEO_PLAY("tmp_video_play");

        final String name;

        Event(String name) {
            this.name = name;
        }
    }

    private static final String ENDPOINT_PROD_URL = "https://player.stats.live-video.net/";
    private static final String ENDPOINT_STAGING_URL = "https://data-staging.stats.live-video.net/";
    private final Configurations config;
    private final Context context;
    private final EventHandler handler;
    private final MediaPlayer player;

    Analytics(Context context, MediaPlayer player) {
        this(context, player, new Configurations());
    }

    void addListener(Listener listener) {
        handler.addListener(listener);
    }

    void removeListener(Listener listener) {
        handler.removeListener(listener);
    }

    // Allows overriding configurations
    Analytics(Context context, MediaPlayer player, Configurations config) {
        this.context = context;
        this.player = player;
        this.config = config;

        // The endpoint is fixed here at construction; the default Configurations sets staging to
        // true, so the two-argument constructor picks the staging endpoint.
        String endpointUrl = config.getBoolean(Configurations.Group.ANALYTICS, Configurations.KEY_STAGING)
                ? ENDPOINT_STAGING_URL
                : ENDPOINT_PROD_URL;
        handler = new EventHandler(Looper.getMainLooper(), player,
                new JobSender(context, endpointUrl));

        // The detector is given the handler and is registered as both a general and a playback
        // listener on the player.
        EventDetector detector = new EventDetector(handler);
        player.addListener(detector);
        player.addPlaybackListener(detector);
    }
}
