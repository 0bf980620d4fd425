package com.google.firebase.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests: the topic operations ("S!topic" subscribe, "U!topic" unsubscribe) that firebase-messaging holds queued,
 * read from its store in memory (the copy in preferences is written late, behind the library's failing syncs).
 */
public final class TopicQueue {
    private TopicQueue() {
    }

    public static List<String> operations(Context context) {
        List<String> operations = new ArrayList<>();
        for (TopicOperation operation : TopicsStore.getInstance(context, Runnable::run).getOperations()) {
            operations.add(operation.serialize());
        }
        return operations;
    }
}
