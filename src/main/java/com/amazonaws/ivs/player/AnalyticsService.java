/*
 * Runs as an Android job that uploads one analytics batch. onStartJob passes the job parameters to
 * a background thread, and send builds a form-encoded POST from the "url" and "events" extras and
 * runs it on a process-wide HTTP client. Each path that finishes the job asks for no rescheduling.
 * The client starts as a no-op until prepare installs a real one.
 */
package com.amazonaws.ivs.player;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;

import com.amazonaws.ivs.net.HttpClient;
import com.amazonaws.ivs.net.HttpClientFactory;
import com.amazonaws.ivs.net.Method;
import com.amazonaws.ivs.net.Request;
import com.amazonaws.ivs.net.Response;
import com.amazonaws.ivs.net.ResponseCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AnalyticsService extends JobService {
    /**
     * Shared by all service instances in the process; the no-op default sends nothing and calls
     * neither callback method.
     */
    private static HttpClient httpClient = new NoopHttpClient();

    private Request formatRequest(String url, String events) {
        Request request = new Request(url, Method.POST);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        // The body is "data=" followed by the base64-encoded events
        byte[] encoded = Base64.encode(events.getBytes(), Base64.DEFAULT);
        byte[] payload = "data=".getBytes();

        // Sized to exactly the two parts, so after the puts the position equals the limit;
        // rewinding returns it to 0 so readers see the whole body, and the cast calls
        // Buffer.rewind rather than the ByteBuffer override newer JDKs declare.
        ByteBuffer buffer = ByteBuffer.allocateDirect(payload.length + encoded.length);
        buffer.put(payload).put(encoded);
        ((Buffer) buffer).rewind();
        request.setContent(buffer);

        return request;
    }

    // Must be called before the job service runs; until then a no-op client is used
    static void prepare(Context context) {
        if (httpClient == null || httpClient instanceof NoopHttpClient) {
            httpClient = HttpClientFactory.create(context);
        }
    }

    private void send(final JobParameters params) {
        BaseBundle extras = params.getExtras();
        String url = extras.getString("url");
        String events = extras.getString("events");
        // Missing or empty extras end the job at once without a retry.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(events)) {
            jobFinished(params, false);
        } else {
            Logging.d("Analytics: Sending " + events);
            Request request = formatRequest(url, events);
            httpClient.execute(request, new ResponseCallback() {
                @Override
                public void onError(Exception exception) {
                    Logging.w("Analytics: Error sending HTTP request", exception);
                    jobFinished(params, false);
                }

                @Override
                public void onResponse(Response response) {
                    // Any HTTP status counts as done, and the body is not read.
                    jobFinished(params, false);
                }
            });
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        new Thread("SendAnalytics") {
            @Override
            public void run() {
                send(params);
            }
        }.start();
        // Returning true keeps the job active after this method returns, until send calls
        // jobFinished from the background thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job it stops early.
        return false;
    }

    private static class NoopHttpClient implements HttpClient {
        @Override
        public void execute(Request request, ResponseCallback callback) {
            // no-op
        }

        @Override
        public void release() {
            // no-op
        }
    }
}
