// Stand-in for the document database (firebase-firestore is not served): one document, read and
// written in memory; update of a missing document fails, as the real service's does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collectionPath, String id) {
        this.db = db;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Task<Void> set(Map<String, Object> data) {
        db.documents(collectionPath).put(id, new HashMap<>(data));
        db.changed(collectionPath, id);
        return Tasks.forResult(null);
    }

    /**
     * Merges top-level fields only, replacing a nested map whole; a real merge merges nested maps
     * field by field.
     */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return db.documents(collectionPath).containsKey(id) ? update(data) : set(data);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> stored = db.documents(collectionPath).get(id);
        if (stored == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collectionPath + "/" + id));
        }
        stored.putAll(data);
        db.changed(collectionPath, id);
        return Tasks.forResult(null);
    }

    /**
     * Takes the name as one literal key; the real service reads dots as a nested path.
     */
    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> delete() {
        db.documents(collectionPath).remove(id);
        db.changed(collectionPath, id);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(collectionPath, id, () -> listener.onEvent(snapshot(), null));
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(id, db.documents(collectionPath).get(id));
    }
}
