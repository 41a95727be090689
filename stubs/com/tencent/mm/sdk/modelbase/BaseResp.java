// Stand-in for the WeChat SDK's response base (never delivered: no WeChat client here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
