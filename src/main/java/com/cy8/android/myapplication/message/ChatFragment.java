/*
 * Shows IM conversations from the Tencent IM SDK conversation manager in a list fragment.
 * getAdapter builds the adapter and registers a conversation listener; loadListData asks for a
 * first page of 50 and, if the SDK reports more, one further page. Both the page callbacks and the
 * listener's new/changed events go through updateConversation, which merges into the shared
 * uiConvList by conversation ID and hands the whole list to the adapter. Only listener-driven
 * merges re-sort the list by last message time. onDestroy removes the listener.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.message.adapter.ConversationAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatFragment extends BaseListFragment {

    private ConversationAdapter mAdapter;

    /**
     * Merged conversations shown by the adapter; each conversation ID appears at most once because
     * updateConversation replaces entries with a matching ID instead of adding them.
     */
    private List<V2TIMConversation> uiConvList = new ArrayList<>();

    public ChatFragment() {
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        mAdapter = new ConversationAdapter(mActivity);
        // The listener field is already set by its initializer here, and mAdapter is assigned on
        // the line above, so pushed updates can call setNewData.
        V2TIMManager.getConversationManager().setConversationListener(listener);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // Sequence 0 starts from the beginning of the list; 50 is the page size.
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                updateConversation(v2TIMConversationResult.getConversationList(), false);
                if (!v2TIMConversationResult.isFinished()) {
                    // Continues from getNextSeq; this nested request is not checked for
                    // isFinished, so at most two pages are requested in total.
                    V2TIMManager.getConversationManager().getConversationList(v2TIMConversationResult.getNextSeq(), 50, new V2TIMValueCallback<V2TIMConversationResult>() {
                        @Override
                        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                            updateConversation(v2TIMConversationResult.getConversationList(), false);
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
                // Paging is ended with the first page's items only, and this runs without waiting
                // for the second request's callback.
                setEnd(v2TIMConversationResult.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                // On failure an empty list is passed so the list's load state still finishes.
                setEnd(new ArrayList<V2TIMConversation>());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so SDK events no longer reach this fragment or its
        // adapter.
        V2TIMManager.getConversationManager().setConversationListener(null);
        super.onDestroy();
    }


    /**
     * For each incoming conversation, a matching ID in uiConvList is replaced in place, otherwise
     * it is appended. Example: uiConvList [A, B] and convList [B', C] give [A, B', C]. Listener
     * calls pass true to also sort; page loads keep arrival order.
     */
    private void updateConversation(List<V2TIMConversation> convList, boolean isNeedSort) {

        for (int i = 0; i < convList.size(); i++) {
            V2TIMConversation v2TIMConversation = convList.get(i);
            boolean isExist = false;
            for (int j = 0; j < uiConvList.size(); j++) {
                if (uiConvList.get(j).getConversationID().equals(v2TIMConversation.getConversationID())) {
                    uiConvList.set(j, v2TIMConversation);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                uiConvList.add(v2TIMConversation);
            }
        }
        if (isNeedSort) {
            // newest conversation first
            Collections.sort(uiConvList, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation conv1, V2TIMConversation conv2) {
                    // Arguments are reversed to sort descending: timestamps 100 and 200 put the
                    // 200 conversation first.
                    return Long.compare(conv2.getLastMessage().getTimestamp(), conv1.getLastMessage().getTimestamp());
                }
            });
        }

        // The full merged list is passed every time, not just the changed items.
        mAdapter.setNewData(uiConvList);

    }

    /**
     * The sync callbacks only defer to the base class; new and changed conversations are merged
     * and sorted.
     */
    private V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onSyncServerStart() {
            super.onSyncServerStart();

        }

        @Override
        public void onSyncServerFinish() {
            super.onSyncServerFinish();
        }

        @Override
        public void onSyncServerFailed() {
            super.onSyncServerFailed();
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            updateConversation(conversationList, true);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            updateConversation(conversationList, true);
        }
    };


}
