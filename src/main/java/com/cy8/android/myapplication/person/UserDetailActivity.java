/*
 * Opens a user's profile by hosting a PersonFragment for the user id from the intent, after making
 * the title bar transparent.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.base.core.ui.BaseFragmentActivity;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

public class UserDetailActivity extends BaseFragmentActivity {
    private int userId;

    public static void toUserDetailActivity(Context context, int userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        TransparentBar(base_title);
        changeBarSyle(false);
        if (getIntent().hasExtra("userId"))
            userId = getIntent().getIntExtra("userId", -1);
        // The first argument is true only when the id equals the user stored in KsstoreSp; without
        // the extra, userId stays 0.
        return PersonFragment.getInstance(userId == KsstoreSp.getUserBean().getId(), userId, false);
    }

}
