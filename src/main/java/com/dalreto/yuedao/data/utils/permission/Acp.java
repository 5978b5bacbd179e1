/*
 * A runtime-permission request is a round trip between this singleton and AcpActivity. request
 * drops the permissions already granted, stores the options and listener, then starts the activity
 * with only the missing ones. The activity reads the options back through getOptions and ends the
 * trip with onGranted or onDenied, which clear the stored pair before calling the listener.
 * Because the pair lives in the singleton, a second request started while one is pending
 * overwrites it, and the first listener is never called.
 */
package com.dalreto.yuedao.data.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 * <p>
 * Permissions already granted answer onGranted at once. The missing ones are asked for in
 * AcpActivity, a transparent screen that reports back here and closes. One request is pending at
 * a time; a new one replaces it.
 */
public class Acp {

    /**
     * Made on the first getInstance call from whatever context comes first; contexts passed later
     * are ignored.
     */
    private static Acp instance;
    private final Context context;
    private AcpOptions options;
    private AcpListener listener;

    private Acp(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads can't each make an instance.
     */
    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        // An options object with no permissions set has an empty array, so missing stays empty and
        // onGranted fires at once.
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // No screen opens and nothing is stored, so a request already pending is left untouched.
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Stored before the activity starts, because AcpActivity calls getOptions in its result
        // handler.
        this.options = options;
        this.listener = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        // Only the missing permissions are sent. For example, asking for CAMERA and RECORD_AUDIO
        // with CAMERA already granted sends just RECORD_AUDIO, so onDenied can list only those.
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        // NEW_TASK is needed because the stored context is the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    AcpOptions getOptions() {
        return options;
    }

    /**
     * Reports to the pending listener and forgets it, so it doesn't keep its screen alive.
     */
    void onGranted() {
        // The listener is taken before clear, so the callback can start a new request without that
        // request being wiped.
        AcpListener pending = listener;
        clear();
        pending.onGranted();
    }

    /**
     * Same order as onGranted: clear first, then report.
     */
    void onDenied(List<String> denied) {
        AcpListener pending = listener;
        clear();
        pending.onDenied(denied);
    }

    private void clear() {
        options = null;
        listener = null;
    }
}
