/*
 * Small working replacement for the Firebase Realtime Database, which no registry here serves.
 * It keeps one tree in memory for the life of the process: no server, no persistence.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final LinkedHashMap<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }
}
