// Stand-in for the document database (firebase-firestore is not served): a collection by name.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String collectionPath) {
        super(db, collectionPath, Collections.emptyMap());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, collectionPath, documentPath);
    }
}
