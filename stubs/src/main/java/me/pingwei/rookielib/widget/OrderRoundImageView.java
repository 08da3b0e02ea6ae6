// Stand-in for me.pingwei.rookielib.widget.OrderRoundImageView (the utility library's avatar
// view): an ImageView drawn inside a circle.
package me.pingwei.rookielib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class OrderRoundImageView extends ImageView {

    private final Path clip = new Path();

    public OrderRoundImageView(Context context) {
        this(context, null);
    }

    public OrderRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // clipPath needs software drawing before API 18
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
