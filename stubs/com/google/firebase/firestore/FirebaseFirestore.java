// Stand-in for the document database (firebase-firestore is not served): collections of documents
// kept in memory for the life of the process. Snapshot listeners are called at once and again after
// every write to what they watch; reads and writes answer with the real Task of play-services-tasks.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Map<String, Map<String, Object>> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new LinkedHashMap<>());
    }

    /** Watches a whole collection (documentId null) or one document of it. */
    ListenerRegistration watch(String collectionPath, String documentId, Runnable call) {
        Watch watch = new Watch(collectionPath, documentId, call);
        watches.add(watch);
        call.run();
        return () -> watches.remove(watch);
    }

    void changed(String collectionPath, String documentId) {
        for (Watch watch : watches) {
            if (watch.collectionPath.equals(collectionPath)
                    && (watch.documentId == null || watch.documentId.equals(documentId))) {
                watch.call.run();
            }
        }
    }

    private static final class Watch {
        final String collectionPath;
        final String documentId;
        final Runnable call;

        Watch(String collectionPath, String documentId, Runnable call) {
            this.collectionPath = collectionPath;
            this.documentId = documentId;
            this.call = call;
        }
    }
}
