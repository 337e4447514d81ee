/*
 * Holds one parsed JSON node and hands out its children and its value as maps, lists, longs and
 * doubles; children come in JSONObject's key order, whereas the real client orders them by key.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Stand-in: the JSON value at a path, given back as the real client's Java types. */
public class DataSnapshot {

  private final Object node;

  DataSnapshot(Object node) {
    this.node = node;
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (node instanceof JSONObject) {
      Iterator<String> keys = ((JSONObject) node).keys();
      while (keys.hasNext()) {
        children.add(new DataSnapshot(((JSONObject) node).opt(keys.next())));
      }
    } else if (node instanceof JSONArray) {
      for (int i = 0; i < ((JSONArray) node).length(); i++) {
        children.add(new DataSnapshot(((JSONArray) node).opt(i)));
      }
    }
    return children;
  }

  public Object getValue() {
    return toJava(node);
  }

  static Object child(Object node, String key) {
    if (node instanceof JSONObject) {
      return ((JSONObject) node).opt(key);
    }
    if (node instanceof JSONArray && key.matches("\\d+")) {
      return ((JSONArray) node).opt(Integer.parseInt(key));
    }
    return null;
  }

  private static Object toJava(Object node) {
    if (node instanceof JSONObject) {
      HashMap<String, Object> map = new HashMap<>();
      Iterator<String> keys = ((JSONObject) node).keys();
      while (keys.hasNext()) {
        String key = keys.next();
        map.put(key, toJava(((JSONObject) node).opt(key)));
      }
      return map;
    }
    if (node instanceof JSONArray) {
      ArrayList<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) node).length(); i++) {
        list.add(toJava(((JSONArray) node).opt(i)));
      }
      return list;
    }
    if (node instanceof Integer || node instanceof Long) {
      return ((Number) node).longValue();
    }
    if (node instanceof Number) {
      return ((Number) node).doubleValue();
    }
    return node == JSONObject.NULL ? null : node;
  }
}
