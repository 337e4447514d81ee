package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: a path into the JSON document of {@link FirebaseDatabase}. A listener gets the value
 * at the path once, posted to the main thread, unless it is removed before then.
 */
public class DatabaseReference {

  /** The listeners that addValueEventListener attached and that are not removed, with their paths. */
  private static final Map<ValueEventListener, String> attached = new HashMap<>();

  private final String path;

  DatabaseReference(String path) {
    this.path = path;
  }

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
  }

  public ValueEventListener addValueEventListener(final ValueEventListener listener) {
    attached.put(listener, path);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (!path.equals(attached.get(listener))) {
          return;
        }
        Object value;
        try {
          value = read();
        } catch (IOException | JSONException e) {
          listener.onCancelled(new DatabaseError(e.toString()));
          return;
        }
        listener.onDataChange(new DataSnapshot(value));
      }
    });
    return listener;
  }

  public void removeEventListener(ValueEventListener listener) {
    attached.remove(listener, path);
  }

  private Object read() throws IOException, JSONException {
    String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "");
    String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    Object node = new JSONObject(json);
    for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
      node = DataSnapshot.child(node, key);
    }
    return node;
  }
}
