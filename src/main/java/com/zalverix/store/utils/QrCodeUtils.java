/*
 * Builds a square QR code bitmap with zxing, optionally with a logo drawn over its centre. The
 * side is 250 dp converted to pixels through the display density. The encoder gets UTF-8, a quiet
 * zone one module wide, and error correction level H when a logo covers part of the code. The bit
 * matrix is then copied into an ARGB pixel array, black for set modules and white for the rest. An
 * encoding failure is logged and gives null, as empty content does.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (zxing) for invitation and share links, optionally with a logo in the middle. The code
 * is 250 dp square; null or empty content gives null.
 */
public class QrCodeUtils {

    private static final int SIZE_DP = 250;

    private QrCodeUtils() {
    }

    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        // For example, at density 3.0 the 250 dp side becomes 750 px.
        int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // High correction keeps the code readable under a logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils.logException(e);
            return null;
        }
        // Row-major order: pixel (x, y) sits at y * size + x, the layout setPixels reads with
        // stride size.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo is scaled into a centred square a fifth of the side. For 750 px that is 150
            // px, spanning 300 to 450 on both axes.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }

    public static Bitmap createQrCodeWithLogo(Context context, String content, Bitmap logo) {
        return createQrCode(context, content, logo);
    }
}
