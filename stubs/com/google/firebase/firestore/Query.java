// Stand-in for the document database (firebase-firestore is not served): the documents of a
// collection that hold every field value asked for.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String collectionPath;
    private final Map<String, Object> equalTo;

    Query(FirebaseFirestore db, String collectionPath, Map<String, Object> equalTo) {
        this.db = db;
        this.collectionPath = collectionPath;
        this.equalTo = equalTo;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new HashMap<>(equalTo);
        filters.put(field, value);
        return new Query(db, collectionPath, filters);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // Runs after any write to the collection, matching or not; the real one fires on result
        // changes.
        return db.watch(collectionPath, null, () -> listener.onEvent(snapshot(), null));
    }

    private QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        // Insertion order here; the real service sorts by document id.
        for (Map.Entry<String, Map<String, Object>> document : db.documents(collectionPath).entrySet()) {
            boolean matches = true;
            for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
                matches &= Objects.equals(document.getValue().get(filter.getKey()), filter.getValue());
            }
            if (matches) found.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
        }
        return new QuerySnapshot(found);
    }
}
