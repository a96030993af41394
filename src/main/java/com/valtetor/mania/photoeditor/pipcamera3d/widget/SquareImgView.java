/*
 * Measures as an ImageView normally would, then replaces the height with the measured width, so
 * the parent's height spec has no effect.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide.
 */
public class SquareImgView extends ImageView {

    public SquareImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width after super has applied the width spec, so a width of 240 gives a 240 by
        // 240 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
