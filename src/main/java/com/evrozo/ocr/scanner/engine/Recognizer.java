/*
 * Two entry points turn a raw camera preview frame or an encoded image into an InfoCollection
 * through the caller's TRECAPI engine.
 */
package com.evrozo.ocr.scanner.engine;

import android.content.Context;

import com.idcard.TRECAPI;

public interface Recognizer {
    public InfoCollection recognizePreview(byte[] data, int width, int height, Context context, TRECAPI api) throws RuntimeException;

    public InfoCollection recognizeImage(byte[] data, int width, int height, Context context, TRECAPI api) throws RuntimeException;
}
