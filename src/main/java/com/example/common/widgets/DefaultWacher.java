package com.example.common.widgets;

/** Same no-op TextWatcher as {@link com.example.common.utils.DefaultWacher}, under the widgets package. */
public class DefaultWacher extends com.example.common.utils.DefaultWacher {
}
