/*
 * A single process-wide FileCache in the "request_cache" directory that stores API responses on
 * disk, keyed by URI and encoded parameters.
 */
package com.weldelio.util;

import android.content.Context;

import com.weldelio.DHotelApplication;

public final class RequestReporter extends FileCache {
    private static RequestReporter instance = null;
    
    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RequestReporter getInstance() {
    	if (null == instance) {
    		instance = new RequestReporter(DHotelApplication.getAppContext());
    	}
    	
		return instance;
	}
	
	private RequestReporter(Context context) {
		super(context);
		 initDir("request_cache");
		 useLongExpiry();
	}
	
	public final void saveResponse(String uri, String paramsEncoded, String response) {
		// The response is prefixed with the save time in milliseconds and "::", e.g. "{}" saved at
		// 5000 ms is stored as "5000::{}".
		String value = String.format("%d::%s", System.currentTimeMillis(), response);
		 
		String key = String.format("%s::%s", uri, paramsEncoded);
		put(key, value.getBytes());
	}
}
