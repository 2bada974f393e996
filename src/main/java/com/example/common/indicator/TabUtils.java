/*
 * Every public method funnels into build and differs only in colours, text size, adjust mode and
 * the optional listener. build resolves the two colour resources and creates a CommonNavigator.
 * Its adapter makes one colour-changing title per string and one fixed-width line indicator. build
 * then sets the navigator on the indicator and binds the indicator to the pager. When a listener
 * is given, it is also attached to the pager.
 */
package com.example.common.indicator;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/** Tab rows on a MagicIndicator bound to a ViewPager: a tap on a title turns the page, a turned page marks its title. */
public class TabUtils {
    /**
     * Receives the page index each time the pager selects a new page.
     */
    public interface OnTabSelected {
        void onSelected(int index);
    }

    /** Scrollable tabs, colours given as colour resources (normal, then selected). */
    public static void getTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager pager, int normalColor, int selectedColor) {
        // Uses 16sp text, and the tabs scroll.
        build(context, indicator, titles, pager, normalColor, selectedColor, 16, false, null);
    }

    /** Grey/red tabs; adjust = true spreads them over the full width, false lets them scroll. */
    public static void getTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager pager, boolean adjust) {
        // Uses the resources color_666666 and price_color with 15sp text.
        build(context, indicator, titles, pager, R.color.color_666666, R.color.price_color, 15, adjust, null);
    }

    /**
     * normalColor and selectedColor must be colour resource ids, because build resolves them with
     * ContextCompat.getColor; a raw colour value would not be a valid resource.
     */
    public static void getDefalutTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager pager,
                                     int normalColor, int selectedColor, int textSizeSp, boolean adjust) {
        build(context, indicator, titles, pager, normalColor, selectedColor, textSizeSp, adjust, null);
    }

    /** Full-width tabs; onSelected gets the index of each page turned to. */
    public static void getMallTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager pager, OnTabSelected onSelected) {
        // Uses the same grey and red as the two-colour variant, but with 16sp text and full-width
        // tabs.
        build(context, indicator, titles, pager, R.color.color_666666, R.color.price_color, 16, true, onSelected);
    }

    private static void build(Context context, MagicIndicator indicator, List<String> titles, ViewPager pager,
                              int normalRes, int selectedRes, int textSizeSp, boolean adjust, OnTabSelected onSelected) {
        // The colours are resolved once, so every title and the indicator use the same two values.
        int normal = ContextCompat.getColor(context, normalRes);
        int selected = ContextCompat.getColor(context, selectedRes);
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjust);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs, so getTitleView is then never called.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context c, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(c);
                title.setText(titles.get(index));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                title.setNormalColor(normal);
                title.setSelectedColor(selected);
                // Each title keeps its own index, so a tap turns the pager to that title's page.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context c) {
                LinePagerIndicator line = new LinePagerIndicator(c);
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineWidth(UIUtil.dip2px(c, 16));
                line.setRoundRadius(UIUtil.dip2px(c, 2));
                line.setColors(selected);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Binding passes the pager's scroll and selection to the indicator, so the line and title
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(indicator, pager);
        if (onSelected != null) {
            // Every call that passes a listener adds another pager listener, so building twice on
            // one pager calls onSelected twice for each change.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Called when a page becomes selected; not called for the page already showing
                    // when the listener is added.
                    onSelected.onSelected(position);
                }
            });
        }
    }
}
