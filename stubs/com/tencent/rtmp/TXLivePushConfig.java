// Stand-in for Tencent LiteAV live SDK (com.tencent.rtmp): TXLivePushConfig, the push settings (defaults only).
package com.tencent.rtmp;

public class TXLivePushConfig {
}
