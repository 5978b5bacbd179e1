/*
 * Builds a WeChat image message from a bitmap, attaches a scaled JPEG thumbnail and sends it to a
 * chat through MApplication.wxApi, which must already be set up.
 */
package com.dalreto.yuedao.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 * <p>
 * Sends a picture to a WeChat chat through the app's registered WeChat API. WeChat's answer comes
 * back to WXEntryActivity.
 */
public class ShareUtil {

    private static final int THUMB_SIZE = 150;

    /**
     * Shares the bitmap as an image message with a small JPEG thumbnail (150 px wide). Without the
     * WeChat app nothing is sent and a toast says so.
     */
    public static void sharePicture(Activity activity, Bitmap bitmap) {
        if (!MApplication.wxApi.isWXAppInstalled()) {
            UIUtils.showToast(activity.getApplicationContext(), "您手机尚未安装微信，请安装后再分享");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail keeps the bitmap's aspect ratio at 150 px wide: 1080 x 1920 gives 150 *
        // 1920 / 1080 = 266 px. For a very wide image, integer division yields 0, and Math.max
        // raises that to 1 px.
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        message.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based transaction tells this request apart from earlier ones.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MApplication.wxApi.sendReq(req);
    }
}
