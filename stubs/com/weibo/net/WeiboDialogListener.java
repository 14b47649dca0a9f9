// Stand-in for the Sina Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
