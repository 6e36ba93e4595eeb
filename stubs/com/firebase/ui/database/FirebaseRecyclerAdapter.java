/*
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter (the served FirebaseUI is built on AndroidX, not
 * on this app's support library). startListening reads the node's children from the replacement
 * database, in the database's key order, maps each onto the model class through its no-argument
 * constructor and setters, and shows them; stopListening empties the list until the next start.
 */
package com.firebase.ui.database;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        items.clear();
        // The database orders keys that are 32-bit integers first, by value, then the rest as strings.
        TreeMap<String, Object> children = new TreeMap<>((a, b) -> {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        });
        Object node = options.query.read();
        if (node instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.put(key, ((JSONObject) node).opt(key));
            }
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                children.put(String.valueOf(i), ((JSONArray) node).opt(i));
            }
        }
        for (Object child : children.values()) {
            if (child instanceof JSONObject) {
                items.add(toModel((JSONObject) child));
            }
        }
        notifyDataSetChanged();
    }

    public void stopListening() {
        items.clear();
        notifyDataSetChanged();
    }

    private T toModel(JSONObject child) {
        try {
            T model = options.modelClass.getConstructor().newInstance();
            for (Method method : options.modelClass.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    Object value = child.opt(key);
                    if (value != null && value != JSONObject.NULL) {
                        method.invoke(model, method.getParameterTypes()[0] == String.class ? String.valueOf(value) : value);
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot map onto " + options.modelClass.getName(), e);
        }
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
