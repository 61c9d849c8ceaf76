// Stand-in for the document database (firebase-firestore is not served): a copy of a document as it
// was when read; toObject maps its fields to a bean's properties and ignores the unknown ones.
package com.google.firebase.firestore;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new HashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : MAPPER.convertValue(data, valueType);
    }
}
