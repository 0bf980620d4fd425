// Stand-in for the Firebase Realtime Database client's DatabaseReference: reads, writes and listens on one path of
// the local standin.Store. A value listener gets the value at once and again after every change at or below its
// path; removeEventListener removes the listener from whichever path it was added to.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.Store;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(path.isEmpty() ? key : path + "/" + key);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(Store.get().read(path)));
    }

    /** null deletes the node. */
    public Task<Void> setValue(Object value) {
        Store.get().write(path, value);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Store store = Store.get();
        store.watch(listener, () -> store.read(path), value -> listener.onDataChange(new DataSnapshot(value)));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Store.get().unwatch(listener);
    }
}
