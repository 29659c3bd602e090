/*
 * Stand-in for the Home media row library (com.google.android.mediahome, not served by any registry here):
 * the members the project calls. No home screen host that shows media rows exists on this machine, so the
 * helper reports itself unavailable; what is published is kept in this process's memory, keyed by the ids
 * it hands out.
 */
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.content.Context;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreviewChannelHelper {
  private static final Map<Long, PreviewChannel> channels = new LinkedHashMap<>();
  private static final Map<Long, PreviewProgram> previewPrograms = new LinkedHashMap<>();
  private static final Map<Long, WatchNextProgram> watchNextPrograms = new LinkedHashMap<>();
  private static long nextId = 1;

  private final Context context;

  public PreviewChannelHelper(Context context) {
    this.context = context;
  }

  public boolean isAvailable() {
    return false;
  }

  public List<PreviewChannel> getAllChannels() {
    synchronized (channels) {
      return new ArrayList<>(channels.values());
    }
  }

  public long publishChannel(PreviewChannel channel) {
    synchronized (channels) {
      long id = nextId++;
      ContentValues values = new ContentValues(channel.values);
      values.put("_id", id);
      channels.put(id, new PreviewChannel(values));
      return id;
    }
  }

  public long publishPreviewProgram(PreviewProgram program) {
    synchronized (channels) {
      long id = nextId++;
      program.values.put("_id", id);
      previewPrograms.put(id, program);
      return id;
    }
  }

  public void deleteAllPreviewProgramsByChannelId(long channelId) {
    synchronized (channels) {
      Iterator<PreviewProgram> it = previewPrograms.values().iterator();
      while (it.hasNext()) {
        Long programChannel = it.next().values.getAsLong("channel_id");
        if (programChannel != null && programChannel == channelId) {
          it.remove();
        }
      }
    }
  }

  public long publishWatchNextProgram(WatchNextProgram program) {
    synchronized (channels) {
      long id = nextId++;
      program.values.put("_id", id);
      watchNextPrograms.put(id, program);
      return id;
    }
  }

  public void deleteWatchNextPrograms() {
    synchronized (channels) {
      watchNextPrograms.clear();
    }
  }
}
