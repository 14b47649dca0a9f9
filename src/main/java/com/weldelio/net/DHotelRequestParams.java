/*
 * Exposes RequestParams' protected getParamString as a public method.
 */
package com.weldelio.net;

import com.loopj.android.http.RequestParams;

public class DHotelRequestParams extends RequestParams {
	public final String toParamString() {
		return getParamString();
	}
}
