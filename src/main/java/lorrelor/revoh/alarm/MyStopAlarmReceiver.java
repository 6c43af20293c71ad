/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it is ignored.
 */
package lorrelor.revoh.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyStopAlarmReceiver  extends BroadcastReceiver
{

    @Override
    public void onReceive( Context context, Intent intent )
    {
    }
}
