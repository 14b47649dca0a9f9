/*
 * Binder that hands an UpdateService instance to a local client. LogoActivity casts to it to start
 * a download.
 */
package com.weldelio;

import android.os.Binder;

import com.weldelio.activity.UpdateService;

/** 本地绑定: 交出下载服务本身. */
public class LocalBinder extends Binder {

	private final UpdateService service;

	public LocalBinder(UpdateService service) {
		this.service = service;
	}

	public UpdateService getService() {
		return service;
	}
}
