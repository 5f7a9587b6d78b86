/*
 * Starts the app the way a user does. The launcher opens, the screen it asks for is started, and
 * after the background work settles, every visible non-empty text is printed and the screen is
 * drawn to target/start.png. Native graphics mode is used so that drawing yields real pixels.
 */
package com.ixsatro.chatball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app (README): the launcher under Robolectric against the stand-in
 * server, followed to the main screen; prints the texts it shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        AppTabBarActivity main = openNext();
        // waitFor with a condition that is already true just idles the main looper once. A second
        // idle runs what background work posted during the 2 s sleep.
        waitFor(() -> true);
        Thread.sleep(2000);
        waitFor(() -> true);
        View root = main.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE is skipped along with its whole
     * subtree.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("[screen] " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
