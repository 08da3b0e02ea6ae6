/*
 * EditText that hides its own text and draws a six-box password entry. onDraw paints a white
 * background over the text, splits the width into six boxes, and draws one filled circle for each
 * character typed. onTextChanged records the current length, asks for a redraw and, when six
 * characters are present, passes the text to the registered OnInputFinishListener. The constructor
 * only sets up the two paints; box sizes are worked out from the view size on every draw.
 */
package com.obveren.radish.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

public class PwdEditText extends EditText {


    /**
     * 密码间隔
     */
    private final int PWD_SPACING = 0 ;
    /**
     * 密码圆点半径
     */
    private final int PWD_SIZE = 16 ;
    /**
     * 密码输入长度
     */
    private final int PWD_LENGTH = 6 ;
    /**
     * 当前输入密码长度
     */
    private int mInputLength;

    /**
     * 输入完成的监听事件
     */
    private OnInputFinishListener mOnInputFinishListener;

    private Rect mRect; // Rect框->用于绘制每一个选框
    private Paint mPwdPaint; // 画笔->绘制密码
    private Paint mRectPaint; // 画笔->绘制选框的边
    private Context mContext;
    private int mHeight;
    private int mWidth;

    /**
     * Only the constructor with attributes exists, so the view is meant to be inflated from a
     * layout.
     */
    public PwdEditText(Context context, AttributeSet attr){
        super(context,attr);
        mPwdPaint = new Paint();
        mPwdPaint.setColor(Color.BLACK);
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);
        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(2);
        // Opaque light grey for the box outlines, drawn 2 pixels wide.
        mRectPaint.setColor(0xFFCCCCCC);
        mRectPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        mWidth = getWidth();
        mHeight = getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // This fill covers the text that super.onDraw just drew, so only the boxes and circles
        // show.
        canvas.drawRect(0,0,mWidth,mHeight,paint);
        // With a width of 600 each box is 100 wide; any remainder of the integer division, e.g. 5
        // of 605, is left outside the boxes on the right.
        int perWidth = (mWidth + PWD_SPACING) / PWD_LENGTH;
        RectF mRectF;
        // 画方框，这里是6个
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Each box is inset 2 pixels at top and bottom so its 2-pixel stroke stays inside the
            // view.
            mRect = new Rect(
                    (perWidth + PWD_SPACING) * i,
                    2,
                    perWidth + (perWidth + PWD_SPACING) * i,
                    mHeight - 2);
            mRectF = new RectF((perWidth + PWD_SPACING) * i,
                    2,
                    perWidth + (perWidth + PWD_SPACING) * i,
                    mHeight - 2);
            // The first and last boxes get corners of radius 6, while the four middle boxes are
            // plain rectangles.
            if(i == 0){
                canvas.drawRoundRect(mRectF,6,6,mRectPaint);
            }else if(i == 5){
                canvas.drawRoundRect(mRectF,6,6,mRectPaint);
            }else {
                canvas.drawRect(mRect, mRectPaint);
            }
        }

        // 画实心圆
        for (int i = 0; i < mInputLength; i++) {
            // Each circle is centred in its box, e.g. with boxes 100 wide the third character (i =
            // 2) is at 50 + 200 = 250, half the height down.
            int cx = perWidth / 2 + (perWidth + PWD_SPACING) * i;
            int cy = mHeight / 2;
            canvas.drawCircle(cx, cy, PWD_SIZE, mPwdPaint);
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The stored length drives how many circles onDraw paints, so invalidate must follow it.
        mInputLength = text.toString().length();
        invalidate();

        // Fires each time the length becomes six, so deleting a character and typing again calls
        // the listener again.
        if (mInputLength == PWD_LENGTH && mOnInputFinishListener != null) {
            mOnInputFinishListener.onInputFinish(text.toString());
        }
    }

    /**
     * 输入完成后的监听器，在这个监听器的方法中，你可以实现<br>
     * 密码的校验
     * */
    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    /**
     * 设置输入完成的监听器
     * */
    public void setOnInputFinishListener(
            OnInputFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }



}
