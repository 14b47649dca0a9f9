/*
 * Sends one statistics event to the "statevent" API with the industry, event, map and point ids, a
 * URL-encoded memo and Utils.unpackId; username and userid are always empty. The request is sent
 * only when Utils.isNetworkConnected reports a connection, so events raised offline are dropped.
 * StatCallback handles the reply.
 */
package com.weldelio.util;

import android.content.Context;

import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StatisticsLogger {
	public static void reportEvent(Context context, String industryId, String eventId, String mapId, String pointId, String memo) {
    	DHotelRequestParams paramsAll = new DHotelRequestParams();
    	paramsAll.put("industry", industryId);//IndustryCode
		paramsAll.put("eventid", eventId);// 用于统计什么事件
		paramsAll.put("mid", mapId);
		paramsAll.put("pid", pointId);
		try {
			// If encoding fails the memo parameter is simply left out.
			paramsAll.put("memo", URLEncoder.encode(memo, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		paramsAll.put("username", "");// 用户名
		paramsAll.put("userid", "");// 用户ID
		paramsAll.put("unpackid", Utils.unpackId);
		// 发送请求，和 响应
		String logInfo = "industry = " + industryId + " eventid = " + eventId + " mid = " + mapId
				+ " pid = " + pointId + " memo = " + memo + "unpackid = " + Utils.unpackId;
		Utils.reset();
		StatCallback callback = new StatCallback(eventId);
		
		if (Utils.isNetworkConnected(context)) {
			ApiClient.sendRequest(context, "statevent", paramsAll, callback);
		}
	}
}
