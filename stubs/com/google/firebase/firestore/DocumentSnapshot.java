// Stand-in for the Cloud Firestore client's DocumentSnapshot: a copy of one document's fields from the local
// standin.Store (Long for integers, Double, String, Boolean, List, Map, DocumentReference).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getPath().substring(reference.getPath().lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
