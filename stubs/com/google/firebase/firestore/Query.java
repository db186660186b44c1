// Stand-in for the real Firestore SDK class, written for this app's calls: one
// greater-or-equal filter and one order field over a single collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore firestore;
    final String collection;
    private final String filterField;
    private final Object filterValue;
    private final String orderField;

    Query(FirebaseFirestore firestore, String collection, String filterField, Object filterValue,
          String orderField) {
        this.firestore = firestore;
        this.collection = collection;
        this.filterField = filterField;
        this.filterValue = filterValue;
        this.orderField = orderField;
    }

    /**
     * A Date value is compared as a Timestamp, the way Date fields are stored.
     */
    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return new Query(firestore, collection, field, DocumentMapper.toValue(value, null), orderField);
    }

    public Query orderBy(String field) {
        return new Query(firestore, collection, filterField, filterValue, field);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /**
     * As in the real SDK, a document whose field is missing or of another kind than the filter
     * value does not match, nor does one without the order field.
     */
    boolean matches(Map<String, Object> data) {
        if (filterField != null) {
            Integer comparison = compareValues(data.get(filterField), filterValue);
            if (comparison == null || comparison < 0) {
                return false;
            }
        }
        return orderField == null || data.get(orderField) != null;
    }

    /**
     * By the order field, then by document id.
     */
    List<QueryDocumentSnapshot> sort(Map<String, Map<String, Object>> documents) {
        List<QueryDocumentSnapshot> sorted = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            sorted.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
        }
        Collections.sort(sorted, (a, b) -> {
            if (orderField != null) {
                Integer comparison = compareValues(a.data.get(orderField), b.data.get(orderField));
                if (comparison != null && comparison != 0) {
                    return comparison;
                }
            }
            return a.id.compareTo(b.id);
        });
        return sorted;
    }

    /**
     * Null when the two values cannot be compared.
     */
    @SuppressWarnings("unchecked")
    private static Integer compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return null;
    }
}
