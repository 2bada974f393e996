// Stand-in for the Tencent IM SDK V2TIM (com.tencent.imsdk.v2): messages travel through the server stand-in's IM relay.
package com.tencent.imsdk.v2;

/** The image as the path or address it was sent with. */
public class V2TIMImageElem {
    final String path;

    V2TIMImageElem(String path) { this.path = path; }

    public String getPath() { return path; }
}
