package com.solvavex.yyzs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvavex.yyzs.R;

/**
 * An icon button whose art is a plain placeholder shape: it writes its content description in its
 * bottom padding, under the shape, in the layout's android:textColor, so that the button shows what it does.
 */
public class WordImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, getResources().getColor(R.color.black)));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - (getPaddingBottom() - paint.getTextSize()) / 2f - paint.descent(), paint);
    }
}
