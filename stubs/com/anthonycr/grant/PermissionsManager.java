// Stand-in for grant (com.anthonycr.grant, not served): asks Android for the permissions not yet held
// and answers each PermissionsResultAction from the results the activity passes to notifyPermissionsChange.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    /** Each waiting action with the permissions it still waits for. */
    private final Map<PermissionsResultAction, Set<String>> pending = new LinkedHashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) instance = new PermissionsManager();
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                     PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        if (action != null) {
            synchronized (this) {
                pending.put(action, new HashSet<>(missing));
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        // Answers are collected first and given after, as an action may ask again from its callback.
        Map<PermissionsResultAction, String> answers = new LinkedHashMap<>(); // null value: granted
        synchronized (this) {
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                Iterator<Map.Entry<PermissionsResultAction, Set<String>>> it = pending.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<PermissionsResultAction, Set<String>> entry = it.next();
                    if (!entry.getValue().remove(permissions[i])) continue;
                    if (results[i] != PackageManager.PERMISSION_GRANTED) {
                        it.remove();
                        answers.put(entry.getKey(), permissions[i]);
                    } else if (entry.getValue().isEmpty()) {
                        it.remove();
                        answers.put(entry.getKey(), null);
                    }
                }
            }
        }
        for (Map.Entry<PermissionsResultAction, String> answer : answers.entrySet()) {
            if (answer.getValue() == null) {
                answer.getKey().onGranted();
            } else {
                answer.getKey().onDenied(answer.getValue());
            }
        }
    }
}
