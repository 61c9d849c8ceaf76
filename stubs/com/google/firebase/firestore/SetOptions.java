// Stand-in for the document database's write options (firebase-firestore is not served): only
// merge(), which keeps the fields of a stored document that a write does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
