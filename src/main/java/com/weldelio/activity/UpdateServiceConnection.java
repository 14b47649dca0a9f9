/*
 * Links the update screen to the update service. Once bound, it stores the service on the activity
 * and starts downloading the activity's apkUrl with the activity's handler.
 */
package com.weldelio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldelio.LocalBinder;

final class UpdateServiceConnection implements ServiceConnection {

    UpdateServiceConnection(UpdateActivity parent) {
        activity = parent;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        activity.updateService = ((LocalBinder)iBinder).getService();
        activity.updateService.download(activity.apkUrl, activity.handler);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clearing the reference on disconnect keeps the activity from calling a service that is
        // gone.
        activity.updateService = null;
    }
    
    private final UpdateActivity activity;
}
