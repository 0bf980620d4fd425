// Stand-in for the Cloud Firestore client's EventListener. The local store never fails a listen, so error stays null.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, Exception error);
}
