// Stand-in for the Cloud Firestore client's DocumentReference: a document path in the local standin.Store. Two
// references are equal when their paths are. The public constructor is for the store, which turns {"__ref": path}
// seed values into references.
package com.google.firebase.firestore;

import java.util.Map;

import standin.Store;

public class DocumentReference {
    private final String path;

    public DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The snapshot now and after every change of the document, until the registration is removed. */
    @SuppressWarnings("unchecked")
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Store store = Store.get();
        Object key = new Object();
        store.watch(key, () -> store.document(path),
                data -> listener.onEvent(new DocumentSnapshot(this, (Map<String, Object>) data), null));
        return () -> store.unwatch(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
