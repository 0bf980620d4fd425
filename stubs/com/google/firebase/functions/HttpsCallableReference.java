// Stand-in for the Cloud Functions client's HttpsCallableReference: call(data) runs the handler that standin.Functions
// has for the name. Arguments and answer pass through JSON as on the wire, so the answer holds HashMap, ArrayList,
// String, Boolean, Integer (Long when too big) and Double, as the real client decodes it.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.Map;

import standin.Functions;
import standin.Store;

public class HttpsCallableReference {
    private static final Gson gson = new Gson();
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public Task<HttpsCallableResult> call(Object data) {
        try {
            Object answer = Functions.call(name, (Map<String, Object>) Store.fromJson(gson.toJsonTree(data), false));
            return Tasks.forResult(new HttpsCallableResult(Store.fromJson(gson.toJsonTree(answer), true)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
