/*
 * Encodes a string as a barcode with zxing and copies the resulting matrix into an ARGB bitmap,
 * one pixel per cell, with set cells black and the rest white; null comes back when encoding
 * fails.
 */
package com.solridor.studentapp.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a barcode into a bitmap with zxing.
 */
public class BarCodeUtil {

    /**
     * Returns null when the contents cannot be encoded in the given format.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap takes its size from the matrix rather than from the requested width and
        // height, since the two may differ.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Row-major layout: cell (x, y) sits at y * matrixWidth + x, so in a 3x2 matrix cell (2,
        // 1) lands at index 5.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
