package com.cy8.android.myapplication.sendVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The description box of a video being published. */
public class NoteContentEditText extends EditText {
    public NoteContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
