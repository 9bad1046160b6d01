/*
 * Draws only a blurred, filled rectangle in the colorPositiveBackground2 color, which gives a soft
 * shadow whose bottom runs shadowOffset pixels past the view's height.
 */
package lanvetra.tiktok.booster.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lanvetra.tiktok.booster.R;

public class MyViewWithShadow extends View {
    public Paint paint;
    /**
     * Pixels the rectangle extends below the bottom edge. blurRadius is the BlurMaskFilter radius.
     */
    public int shadowOffset = 60;
    public int blurRadius = 60;
    public int shadowColor;

    public MyViewWithShadow(Context context, AttributeSet attrs) {
        super(context, attrs);

        shadowColor = context.getColor(R.color.colorPositiveBackground2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        // The color and a new BlurMaskFilter are applied on every draw, so changes to shadowColor
        // or blurRadius show on the next redraw.
        paint.setColor(shadowColor);

        // draw shadow
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        // The top starts 20 px down. For a height of 100 the rectangle spans y 20 to 160.
        canvas.drawRect(0, 20, getWidth(), getHeight() + shadowOffset, paint);
    }
}
