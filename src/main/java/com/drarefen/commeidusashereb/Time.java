package com.drarefen.commeidusashereb;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Time {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean IsTime=false;
    long timeGetTime = new Date().getTime();
    String  time = dateFormat.format(timeGetTime);
    String  time1="2023-04-19 00:00:00";

    public boolean GetIsTime() {
        Date date = null;
            try {
                date = dateFormat.parse(time);
                Date date1=dateFormat.parse(time1);
                if (date1.getTime()<date.getTime())
                {
                    IsTime=true;
                }
                Log.e("ContentValues", "getTimeCompareSize: "+time );
                Log.e("ContentValues", "getTimeCompareSize: "+time1 );

            } catch (ParseException e) {
                e.printStackTrace();
            }
    return IsTime;
    }
}
