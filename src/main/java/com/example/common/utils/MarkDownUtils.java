package com.example.common.utils;

import android.text.TextUtils;

public class MarkDownUtils {
    /** Wraps rich text from the server in a page whose images fit the width; plain text keeps its line breaks. */
    public static String getHtmlData(String text) {
        if (text == null) {
            return null;
        }
        String body = text.contains("<") ? text : TextUtils.htmlEncode(text).replace("\n", "<br/>");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                + body + "</body></html>";
    }
}
