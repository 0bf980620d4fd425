// Stand-in for the Cloud Firestore client's QuerySnapshot: the documents of a query result, in result order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(String collection, Map<String, Map<String, Object>> docs) {
        docs.forEach((id, data) -> documents.add(new QueryDocumentSnapshot(new DocumentReference(collection + "/" + id), data)));
    }

    /** An ArrayList, as the app's casts expect. */
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
