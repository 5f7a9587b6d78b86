package com.ixsatro.chatball.feed;

import android.content.Context;
import android.graphics.Bitmap;

import com.github.valrolio.giraffe.core.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * One recharge product of RechargeAdapter (id, rmb = "money", jinqiu = "count"), and the static
 * helpers ProvinceActivity and BlurBitmapCallback use.
 */
public final class AppUtils {
    public String id;
    public String rmb;
    public String jinqiu;

    AppUtils(RechargeAdapter adapter, String id, String rmb, String jinqiu) {
        this.id = id;
        this.rmb = rmb;
        this.jinqiu = jinqiu;
    }

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssets(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("AppUtils.readAssets error", e);
            return null;
        }
    }

    /**
     * Box blur of the given radius, run horizontally then vertically. The source is changed in
     * place only when it may be reused and is mutable; otherwise a copy is blurred.
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, w, h, 1, w, radius);
        blurPass(pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Averages each pixel with its neighbours within radius along one direction (step), for every
    // line (lineStep apart).
    private static void blurPass(int[] pixels, int length, int lines, int step, int lineStep, int radius) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
