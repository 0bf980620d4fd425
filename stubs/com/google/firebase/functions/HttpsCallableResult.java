// Stand-in for the Cloud Functions client's HttpsCallableResult: the decoded answer of a callable.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
