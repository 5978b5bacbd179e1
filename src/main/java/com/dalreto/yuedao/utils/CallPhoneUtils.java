/*
 * Starts a phone call from an Activity once the CALL_PHONE runtime permission is granted through
 * Acp, and asks the user to confirm first. One overload confirms a fixed number in a DialogUtil
 * dialog. The other checks the given number, then confirms it in a one-item BottomMenu. In both,
 * only the confirm callback builds an ACTION_CALL intent with a tel: URI, and a denied request
 * leads to no further action in this class.
 */
package com.dalreto.yuedao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.utils.permission.Acp;
import com.dalreto.yuedao.data.utils.permission.AcpListener;
import com.dalreto.yuedao.data.utils.permission.AcpOptions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.List;

public class CallPhoneUtils {
    public static void doCall(Activity activity) {
        // The confirm dialog is opened only from onGranted, so the ACTION_CALL below is never
        // reached without the permission.
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setDeniedDialogState(true)
                .setCloseBtnState(false)
                .setDeniedMessage("请设置拨打电话的权限")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                DialogUtil.showDialog(activity, "400 000 0000", "取消", "呼叫",
                        new DialogUtil.OnClick() {
                            @Override
                            public void onClick() {
                                // ACTION_CALL dials at once without stopping at the dialer screen,
                                // which is why it needs CALL_PHONE to be granted.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                                activity.startActivity(intent);

                            }
                        });

            }

            @Override
            public void onDenied(List<String> permissions) {

            }


        });
    }

    public static void doCall(Activity activity, String phone) {
        // A null or empty number stops here with a toast, before any permission request is made.
        if(TextUtils.isEmpty(phone)){
            UIUtils.showToast(activity.getApplicationContext(), "当前联系方式为空～～");
            return;
        }
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setDeniedDialogState(true)
                .setCloseBtnState(false)
                .setDeniedMessage("请设置拨打电话的权限")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // The cast requires the caller to be an AppCompatActivity, or it throws
                // ClassCastException. The menu has a single item, so the clicked text and index
                // are not checked.
                BottomMenu.show((AppCompatActivity) activity, new String[]{"呼叫 " + phone}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {


            }


        });

    }
}
