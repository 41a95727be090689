// Stand-in for the WeChat SDK's API.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** False when the request was not sent (no WeChat client here). */
	boolean sendReq(BaseReq req);
}
