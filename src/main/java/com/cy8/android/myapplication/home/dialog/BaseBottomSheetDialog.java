/*
 * Wraps the Material bottom-sheet dialog fragment so that the sheet opens fully expanded at a
 * fixed pixel height. onCreate applies the MyDialog theme and the cancelable flag. onStart runs
 * once the dialog exists, and it sizes the sheet view and its behavior from getHeight, which
 * subclasses override to choose their own height.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.cy8.android.myapplication.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/*
 * 作用：(BottomSheetDialogFragment的封装)
 */

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    private FrameLayout bottomSheet;
    /**
     * Set in onStart from the sheet view. It stays null before that, or if the sheet view is not
     * found.
     */
    public BottomSheetBehavior<FrameLayout> behavior;

    @Override
    public void onStart() {
        super.onStart();
        //固定高度
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The same value becomes both the layout height and the peek height, so the collapsed
            // and expanded sizes are equal.
            params.height = getHeight();
            bottomSheet.setLayoutParams(params);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getHeight());
            //初始为展开状态
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        //这里可以设置你的Dialog主题
        int theme = R.style.MyDialog;
        setStyle(style, theme);
        //是否点击空白处可取消
        setCancelable(true);
    }

    /**
     * 获取默认高度
     */
    protected int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    protected int dp2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer. For
        // example, 16dp at density 3.0 gives 48.5, which truncates to 48.
        return (int) (dpValue * scale + 0.5f);
    }
}
