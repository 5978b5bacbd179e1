/*
 * Turns a string into a QR code bitmap. ZXing's QRCodeWriter produces a BitMatrix of the requested
 * size, which is copied pixel by pixel into an ARGB_8888 bitmap in the two given colours.
 */
package com.dalreto.yuedao.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalreto.yuedao.common.utils.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeUtil {

    /**
     * Encodes content as a QR code bitmap of width x height px.
     *
     * @param characterSet    text encoding of content, e.g. "UTF-8"
     * @param errorCorrection error correction level: "L", "M", "Q" or "H"
     * @param margin          quiet zone around the code, in modules, e.g. "1"
     * @param colorBlack      colour of the dark modules
     * @param colorWhite      colour of the light modules and the margin
     * @return the bitmap, or null when content is empty or can't be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // An EnumMap keyed by EncodeHintType; the three hints are passed to the writer as given,
        // with no checks here.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel in row-major order, so pixel (x, y) sits at y * width + x; for
            // width 200, (3, 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set bit in the matrix is a dark module.
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride is width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtils.e("QrCodeUtil", e.getMessage());
            return null;
        }
    }
}
