// Stand-in for HeartLayout (tyrantgit.widget): each added heart, a dot of its colour, floats up from the bottom and fades out.
package tyrantgit.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

public class HeartLayout extends RelativeLayout {
    private static final long DURATION = 3000;

    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        // This stub adds a plain coloured oval that drifts up in a straight line, unlike the
        // library, which shows a tinted heart image along a randomly curved path.
        final View heart = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        heart.setBackground(dot);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        heart.animate()
                .translationY(size - getHeight())
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(() -> post(() -> removeView(heart)));
    }

    public void setHardwareAccelerated(boolean accelerated) {
        setLayerType(accelerated ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }
}
