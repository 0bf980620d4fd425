// Stand-in for the Cloud Firestore client's ListenerRegistration: remove() stops the listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
