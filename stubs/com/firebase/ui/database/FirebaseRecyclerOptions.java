/*
 * Stand-in for FirebaseUI's FirebaseRecyclerOptions (the served FirebaseUI is built on AndroidX, not
 * on this app's support library): the node to list and the class each child is mapped onto.
 */
package com.firebase.ui.database;

import com.google.firebase.database.DatabaseReference;

public class FirebaseRecyclerOptions<T> {
    final DatabaseReference query;
    final Class<T> modelClass;

    private FirebaseRecyclerOptions(DatabaseReference query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public static class Builder<T> {
        private DatabaseReference query;
        private Class<T> modelClass;

        public Builder<T> setQuery(DatabaseReference query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            return new FirebaseRecyclerOptions<>(query, modelClass);
        }
    }
}
