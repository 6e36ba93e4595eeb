/*
 * Stand-in for the Firebase Realtime Database client, which Maven Central does not serve. The whole
 * database is one JSON tree in the database's export format, read from the file that the system
 * property firebase.database.file names (default stubs/database.json).
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
