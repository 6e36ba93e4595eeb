/*
 * Stand-in for the Firebase Realtime Database client: a path in the JSON tree of the file that
 * FirebaseDatabase describes. read() returns the node as it stands in the file now.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The node's value: a JSONObject, JSONArray, String, number or Boolean; null where there is none. */
    public Object read() {
        File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
        if (!file.isFile()) {
            return null;
        }
        Object node;
        try {
            node = new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read database file " + file, e);
        }
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node == JSONObject.NULL ? null : node;
    }
}
