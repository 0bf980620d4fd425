// Stand-in for the Firebase Realtime Database client's DatabaseError. The local store never refuses a read, so none
// is ever raised; listeners still declare onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
