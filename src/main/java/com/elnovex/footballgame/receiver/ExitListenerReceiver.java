/*
 * Finishes the activity this receiver was registered from whenever a broadcast reaches it.
 */
package com.elnovex.footballgame.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitListenerReceiver extends BroadcastReceiver {
	
	public void onReceive(Context context, Intent intent) {
		Activity activity = (Activity)context;
		activity.finish();
		
	}
	
}
