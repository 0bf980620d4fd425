// Stand-in for the Cloud Firestore client's Query: filters and orders one collection of the local standin.Store as
// Firestore does. A filter or orderBy leaves out documents without the field; values compare by type first
// (null, booleans, numbers, strings, references), numbers by value whatever their class; ties keep id order.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.Store;

/**
 * Each filter or orderBy returns a new Query with a copied filter list, and get or a snapshot
 * listener runs every filter, then the comparator, over the store's documents.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String collection;
    private final List<Predicate<Map<String, Object>>> filters;
    private final Comparator<Map<String, Object>> order;

    Query(String collection, List<Predicate<Map<String, Object>>> filters, Comparator<Map<String, Object>> order) {
        this.collection = collection;
        this.filters = filters;
        this.order = order;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, v -> same(v, value), order);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, v -> v != null && !same(v, value), order);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, v -> rank(v) == rank(value) && compare(v, value) > 0, order);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, v -> v instanceof List && ((List<?>) v).stream().anyMatch(x -> same(x, value)), order);
    }

    public Query whereArrayContainsAny(String field, List<?> values) {
        // Nothing checks the size of values here, unlike the real client, which rejects an empty
        // list or one that is too long.
        return where(field, v -> v instanceof List && ((List<?>) v).stream().anyMatch(x -> values.stream().anyMatch(y -> same(x, y))),
                order);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> by = (a, b) -> compare(a.get(field), b.get(field));
        if (direction == Direction.DESCENDING) by = by.reversed();
        return where(field, v -> true, order == null ? by : order.thenComparing(by));
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(collection, run()));
    }

    /** The result now and after every change that alters it, until the registration is removed. */
    @SuppressWarnings("unchecked")
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Store store = Store.get();
        Object key = new Object();
        store.watch(key, this::run, docs -> listener.onEvent(new QuerySnapshot(collection, (Map<String, Map<String, Object>>) docs), null));
        return () -> store.unwatch(key);
    }

    private Query where(String field, Predicate<Object> test, Comparator<Map<String, Object>> newOrder) {
        List<Predicate<Map<String, Object>>> all = new ArrayList<>(filters);
        all.add(doc -> doc.containsKey(field) && test.test(doc.get(field)));
        return new Query(collection, all, newOrder);
    }

    private Map<String, Map<String, Object>> run() {
        List<Map.Entry<String, Map<String, Object>>> docs = new ArrayList<>(Store.get().documents(collection).entrySet());
        docs.removeIf(doc -> !filters.stream().allMatch(f -> f.test(doc.getValue())));
        if (order != null) docs.sort((a, b) -> order.compare(a.getValue(), b.getValue()));
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        docs.forEach(doc -> result.put(doc.getKey(), doc.getValue()));
        return result;
    }

    private static int rank(Object v) {
        // Lists, maps and any other type share rank 5 and compare by string form, while the real
        // client orders arrays and maps as types of their own, after references.
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3
                : v instanceof DocumentReference ? 4 : 5;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (rank(a) != rank(b)) return Integer.compare(rank(a), rank(b));
        if (a instanceof Number) {
            boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return whole ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean || a instanceof String) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static boolean same(Object a, Object b) {
        return rank(a) == rank(b) && (a instanceof Number ? compare(a, b) == 0 : a == null || a.equals(b));
    }
}
