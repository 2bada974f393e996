/*
 * Provides a floating widget that shows task progress and can be dragged inside its parent. When
 * released after a drag, it bounces to the nearer side edge. setData inflates the progress child
 * and makes a click open the task list. The touch handling decides between a click and a drag.
 * ACTION_DOWN caches the parent's size and top offset, ACTION_MOVE moves the view and keeps it
 * inside those bounds, and ACTION_UP snaps it to an edge. The two styleable flags turn dragging
 * and snapping on or off.
 */
package com.cy8.android.myapplication.comon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.mall.view.RoundProgressBar;
import com.cy8.android.myapplication.person.task.TaskListActivity;

public class AttachView extends LinearLayout {
    private Context context;
    private final String TAG = "AttachButton";
    /**
     * Raw screen coordinates of the last handled event. Each move is measured as the difference
     * from these.
     */
    private float mLastRawX, mLastRawY;   //移动过后的, 按下的x e.getRawX(), 按下的Y e.getRawY()
    private boolean isDrag = false;     //是否拖动
    private boolean customIsAttach;         //是否自动贴边, 默认: 贴边
    private boolean customIsDrag;         //是否可以拖动, 默认: 可拖动
    private int mRootMeasuredWidth = 0;     //父布局宽度
    private int mRootMeasuredHeight = 0;    //父布局高度
    private int mRootTopY = 0;          //Y轴起始值

    private LayoutInflater mInflater;
    private int mChildViewRes = R.layout.view_chest;   //子view

    public AttachView(Context context) {
        this(context, null);

    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setClickable(true);
        mInflater = LayoutInflater.from(getContext());
        initAttrs(context, attrs);

    }

    /**
     * Index 0 of the AttachButton styleable is auto-snap and index 1 is draggable. Both default to
     * true when the attribute is absent.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = array.getBoolean(0, true);
        customIsDrag = array.getBoolean(1, true);
        array.recycle();
    }

    /**
     * Each call inflates and adds another child, so calling it twice shows two progress views.
     * When total is 0, the maximum is set to 1 so the bar has a non-zero range. With complete 3
     * and total 5, the text reads "3/5".
     */
    public void setData(TaskCountBean task_count) {
        View childView = mInflater.inflate(mChildViewRes, this, false);
        RoundProgressBar roundProgressBar = (RoundProgressBar) childView.findViewById(R.id.bar_task);
        TextView tvTaskCount = (TextView) childView.findViewById(R.id.tv_task_count);
        childView.setTag(task_count);
        if (task_count.total.intValue() == 0) {
            roundProgressBar.setMax(1);

        } else {
            roundProgressBar.setMax(task_count.total);
        }
        roundProgressBar.setProgress(task_count.complete);
        tvTaskCount.setText(task_count.complete + "/" + task_count.total);
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListActivity.start(context);
            }
        });
        addView(childView);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        //不进行事件分发, 强行让子View获取 (或向下)分发 ViewGroup.onTouchEvent()
        return true; //表示自己, 处理了
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (customIsDrag) {
            float mCurrentX = e.getRawX();      //移动后的x
            float mCurrentY = e.getRawY();
            switch (e.getAction()) {
                // The parent's size and its window Y are read on every press, so later layout
                // changes are picked up at the next press.
                case MotionEvent.ACTION_DOWN:       //按下
                    isDrag = false;     //重置拖动
                    mLastRawX = mCurrentX;
                    mLastRawY = mCurrentY;
                    //获取父布局的宽, 父布局的高
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] parentLocation = new int[2];
                        //Y轴起始值
                        parent.getLocationInWindow(parentLocation);
                        mRootMeasuredHeight = parent.getMeasuredHeight();
                        mRootMeasuredWidth = parent.getMeasuredWidth();
                        mRootTopY = parentLocation[1];

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves whose raw point lies outside the cached parent area are ignored and do
                    // not update the last position. X is checked against 0 to parent width, and Y
                    // against the parent's window top to top plus height.
                    if (mCurrentX < 0 || mCurrentX > mRootMeasuredWidth) {
                        break;
                    }
                    if (mCurrentY < mRootTopY || mCurrentY > (mRootMeasuredHeight + mRootTopY)) {
                        break;
                    }
                    float dx = mCurrentX - mLastRawX;
                    float dy = mCurrentY - mLastRawY;
                    // A move counts as a drag once it is at least 2 px. For example, dx 1 and dy 1
                    // give about 1.41 and stay a click. Once set, isDrag stays true until the next
                    // DOWN, and the view still moves by small deltas either way.
                    if (!isDrag) {
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        if (distance < 2) {
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }
                    }

                    float currentTranX = getX();
                    float currentTranY = getY();
                    // The new position is clamped to between 0 and the parent size minus this
                    // view's size. With a parent width of 1080 and a view width of 200, a tempX of
                    // 950 becomes 880.
                    float tempX = currentTranX + dx;
                    float tempY = currentTranY + dy;

                    //超出父布局宽度
                    float maxWidth = mRootMeasuredWidth - getWidth();
                    //超出父布局的高度
                    float maxHeight = mRootMeasuredHeight - getHeight();
                    //左边距定义
                    if (tempX < 0) {
                        tempX = 0;
                    } else if (tempX > maxWidth) {
                        tempX = maxWidth;
                    }

                    //顶部边距定义
                    if (tempY < 0) {
                        tempY = 0f;
                    } else if (tempY > maxHeight) {
                        tempY = maxHeight;
                    }
                    setX(tempX);
                    setY(tempY);
                    mLastRawX = mCurrentX;
                    mLastRawY = mCurrentY;
                    break;

                case MotionEvent.ACTION_UP:
                    if (customIsAttach) {//判断是否贴边
                        if (isDrag) {
                            // The half width uses integer division. A drag released at a raw X at
                            // or left of that line bounces to x = 0 over 500 ms, and anything to
                            // the right bounces to the right edge. A release without a drag does
                            // not move the view.
                            float middleWidth = mRootMeasuredWidth / 2;
                            if (mLastRawX <= middleWidth) {//移动到左边 (自动贴边边距)
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0f).start();
                            } else {
                                //移动到右边(自动贴边边距)
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - getWidth()).start();
                            }
                        }
                    }
                    break;
            }
        }
        // While dragging, the event is consumed without calling super, so releasing after a drag
        // does not also fire the child's click.
        return isDrag ? isDrag : super.onTouchEvent(e);
    }

}
