/*
 * Broadcast receiver that stops BackgroundService on any broadcast it gets, whatever its action or
 * extras.
 */
package lorrelor.revoh.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyStopReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive( Context context, Intent intent )
    {
        context.stopService(new Intent(context, BackgroundService.class));
    }
}
