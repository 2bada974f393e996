package com.example.common.widgets;

/** Same listener as {@link com.example.common.tool.NoDoubleClickListener}, under the widgets package. */
public abstract class NoDoubleClickListener extends com.example.common.tool.NoDoubleClickListener {
}
