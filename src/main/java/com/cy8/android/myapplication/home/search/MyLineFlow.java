/*
 * Flow layout that reports a measured height of at most `line` rows, three unless changed, and
 * records whether any rows were cut off. It relies on the parent's onMeasure to fill heightLines
 * and width, and setLine triggers a new measure.
 */
package com.cy8.android.myapplication.home.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.library.flowlayout.LineFlowLayout;

public class MyLineFlow extends LineFlowLayout {
    private int line=3;
    /**
     * Recomputed on every measure: true only when there are more rows than the cap.
     */
    public boolean needExpand;
    public MyLineFlow(Context context) {
        super(context);
    }

    public MyLineFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineFlow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        totalHeight=0;
        int size = heightLines.size();
        if(size>line){
            needExpand=true;
        }else {
            needExpand=false;
        }
        int count=Math.min(size, line);
        for (int i=0;i<count;i++){
            totalHeight= (int) (totalHeight+heightLines.get(i));
        }
        totalHeight=totalHeight+getPaddingTop()+getPaddingBottom();
        setMeasuredDimension(width, totalHeight);

    }

    /**
     * Empties the row heights kept by the parent layout.
     */
    public void resetheightLines(){
        heightLines.clear();
    }

    public void setLine(int line) {
        this.line = line;
        requestLayout();
        invalidate();
    }

    public boolean isNeedExpand() {
        return needExpand;
    }
}
