// Stand-in for the Cloud Firestore client's CollectionReference: the query over all of a collection's documents.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, Collections.emptyList(), null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collection + "/" + id);
    }
}
