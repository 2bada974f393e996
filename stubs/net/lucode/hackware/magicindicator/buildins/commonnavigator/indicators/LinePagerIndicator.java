// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the line under the selected tab; this stand-in keeps its settings and draws nothing.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private int mMode, mSelected;
    private float mLineWidth, mRoundRadius;
    private Integer[] mColors;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Scroll offsets are ignored here; the library's indicator moves and resizes its line with
     * them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = colors;
    }
}
