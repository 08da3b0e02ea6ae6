// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (an answer from WeChat): its kind (5 for a
// payment) and error code (0 done, -1 failed, -2 cancelled). WeChat is not present here, so no
// answer is ever made.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
