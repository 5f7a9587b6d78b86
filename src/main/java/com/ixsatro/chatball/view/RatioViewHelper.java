/*
 * Turns a width:height ratio attribute into a height measure spec for a view that hands its
 * measuring to this helper. obtain reads the ratio once. The view passes its specs into onMeasure
 * and then reads the adjusted specs back through the getters. When the attribute is missing or has
 * no colon, the ratio stays 0 and both specs pass through unchanged.
 */
package com.ixsatro.chatball.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixsatro.chatball.R;

public class RatioViewHelper {

    private float ratio;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public static RatioViewHelper obtain (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        RatioViewHelper ratioViewHelper = new RatioViewHelper();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioView, defStyleAttr, defStyleRes);
        if(typedArray!=null){
            // ratio属性，格式如 "16:9"
            String ra = typedArray.getString(0);
            // A value of "16:9" gives 16/9 ≈ 1.78. Non-numeric parts make Float.parseFloat throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(ra) && ra.contains(":")){
                String[] tmp = ra.split(":");
                ratioViewHelper.ratio = Float.parseFloat(tmp[0])/Float.parseFloat(tmp[1]);
            }
            typedArray.recycle();
        }
        return ratioViewHelper;
    }

    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        if(ratio>0) {
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height becomes exactly the width divided by the ratio, truncated, while the
            // width spec is left as given. Example: a width of 1080 at 16:9 gives about 607.5,
            // stored as 607.
            this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (w / ratio), View.MeasureSpec.EXACTLY);
        }
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

}
