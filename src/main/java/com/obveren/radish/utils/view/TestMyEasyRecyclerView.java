/*
 * Logs each touch that an EasyRecylerView is offered for interception and, on down and cancel,
 * calls setParentScrollAble. The interception decision itself is always the superclass's result.
 */
package com.obveren.radish.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.hellosliu.easyrecyclerview.EasyRecylerView;

public class TestMyEasyRecyclerView extends EasyRecylerView {
    TestMyScrollView parentScrollView;

    public TestMyEasyRecyclerView(Context context) {
        super(context);
    }

    public TestMyEasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestMyEasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // getAction() is compared whole, so multi-touch pointer events, which carry an index in
        // their upper bits, match no case.
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                Log.d("---","onInterceptTouchEvent-down");

                break;
            case MotionEvent.ACTION_UP:
                Log.d("---","onInterceptTouchEvent-move");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("---","onInterceptTouchEvent-move");


                break;
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);

                Log.d("---","onInterceptTouchEvent-move");

                break;
        }


        return super.onInterceptTouchEvent(e);
    }
    /**
     * Builds a fresh TestMyScrollView from this view's context on every call and stores it in
     * parentScrollView. It then asks that view to disallow interception when flag is false (down)
     * and to allow it when flag is true (cancel).
     */
    private void setParentScrollAble(boolean flag) {
        parentScrollView=new TestMyScrollView(getContext());
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }
}
