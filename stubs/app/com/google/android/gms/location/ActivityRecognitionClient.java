package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services' ActivityRecognitionClient. These machines have no motion recogniser:
 * the client keeps each transition request with its PendingIntent, and reportTransitions (called
 * by whatever stands in for the recogniser, e.g. a test) sends each PendingIntent the events its
 * request asked for, in an ActivityTransitionResult.
 */
public class ActivityRecognitionClient {
    private static final Map<PendingIntent, ActivityTransitionRequest> REQUESTS = new LinkedHashMap<>();

    ActivityRecognitionClient() {
    }

    /** A new request for the same PendingIntent replaces the old one. */
    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        synchronized (REQUESTS) {
            REQUESTS.put(pendingIntent, request);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        synchronized (REQUESTS) {
            REQUESTS.remove(pendingIntent);
        }
        return Tasks.forResult(null);
    }

    public static void reportTransitions(Context context, List<ActivityTransitionEvent> events) {
        Map<PendingIntent, ActivityTransitionRequest> requests;
        synchronized (REQUESTS) {
            requests = new LinkedHashMap<>(REQUESTS);
        }
        for (Map.Entry<PendingIntent, ActivityTransitionRequest> entry : requests.entrySet()) {
            List<ActivityTransitionEvent> wanted = new ArrayList<>();
            for (ActivityTransitionEvent event : events) {
                if (entry.getValue().wants(event)) {
                    wanted.add(event);
                }
            }
            if (wanted.isEmpty()) {
                continue;
            }
            Intent fillIn = new Intent();
            new ActivityTransitionResult(wanted).putInto(fillIn);
            try {
                entry.getKey().send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                synchronized (REQUESTS) {
                    REQUESTS.remove(entry.getKey());
                }
            }
        }
    }
}
