/*
 * Makes the test photo and writes bitmaps to PNG files; StickerTextActivityTest gives one to the
 * activity as its picture.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures made in the tests: no left-right or top-bottom symmetry, so flips and blurs show. */
final class TestPictures {
    private TestPictures() {
    }

    /**
     * At 300x300 this gives a red field, a blue right half from x 150, a white square from 37.5 to
     * 112.5 on both axes, and a green band from y 225 that is drawn over the others.
     */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 40, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 60, 220));
        canvas.drawRect(width / 2f, 0, width, height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(width / 8f, height / 8f, width * 3 / 8f, height * 3 / 8f, paint);
        paint.setColor(Color.rgb(20, 180, 60));
        canvas.drawRect(0, height * 3 / 4f, width, height, paint);
        return bitmap;
    }

    static File png(Bitmap bitmap, File file) throws IOException {
        // Creates any missing parent folders first; PNG is lossless, so Android ignores the
        // quality value of 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
