/*
 * Drives the system permission dialog for one Acp request. onCreate asks for the permissions in
 * the intent extra. onRequestPermissionsResult sorts the answers and either reports straight to
 * Acp or shows the refusal dialog first. Each path that handles this screen's request code ends
 * with one Acp.onGranted or Acp.onDenied call and then finish. The options come from Acp's
 * singleton state, so Acp.request must have stored them before this screen starts.
 */
package com.dalreto.yuedao.data.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dalreto.yuedao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent screen that asks the system for the permissions Acp passes in, reports the answer
 * to Acp and closes. Needs a translucent theme in the manifest.
 */
public class AcpActivity extends Activity {

    /**
     * The same key that Acp.request uses to put the missing permissions in as a String array.
     */
    static final String EXTRA_PERMISSIONS = "acp_permissions";
    /**
     * Matched in onRequestPermissionsResult; a result with any other code is ignored there.
     */
    private static final int REQUEST_CODE = 0x0ACF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the system dialog is up gets the answer without asking again.
        if (savedInstanceState == null) {
            // The array is never empty here, because Acp.request answers an empty missing list
            // without starting this screen.
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays. For example, [CAMERA, RECORD_AUDIO]
        // with [GRANTED, DENIED] gives denied = [RECORD_AUDIO].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Returns the instance Acp.request already made, so the context passed here goes unused.
        Acp acp = Acp.getInstance(this);
        if (denied.isEmpty()) {
            acp.onGranted();
            finish();
        } else if (acp.getOptions().isDeniedDialogState()) {
            // The report waits until the dialog closes, and finish is not called here so that the
            // dialog stays over this screen.
            showDeniedDialog(acp, denied);
        } else {
            acp.onDenied(denied);
            finish();
        }
    }

    /**
     * Explains the refusal; "设置" opens this app's settings page. However the dialog closes,
     * the refusal is reported and this screen finishes.
     */
    private void showDeniedDialog(Acp acp, List<String> denied) {
        AcpOptions options = acp.getOptions();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(options.getDeniedMessage())
                .setPositiveButton(R.string.setting, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                });
        if (options.isCloseBtnState()) {
            // A null listener still closes the dialog, which runs the dismiss handler below.
            builder.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        // Dismiss fires for both buttons and for back, so each way out reports once and finishes.
        dialog.setOnDismissListener(d -> {
            acp.onDenied(denied);
            finish();
        });
        dialog.show();
    }
}
