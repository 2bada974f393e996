package com.cy8.android.myapplication.person.message;

import androidx.fragment.app.Fragment;

import com.base.core.ui.BaseFragmentActivity;
import com.cy8.android.myapplication.message.MessageHomeFragment;

/** The message tab (dynamics, notices, private chat) as a screen of its own. */
public class MessageHomeActivity extends BaseFragmentActivity {
    @Override
    public Fragment getFragment() {
        base_title.setDefalutTtitle("消息");
        return new MessageHomeFragment();
    }
}
