// Stand-in for the Firebase Realtime Database client's DataSnapshot: a copy of the value at a path, as the client gives
// it (Map, List, String, Long, Double, Boolean, or null when nothing is there).
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
