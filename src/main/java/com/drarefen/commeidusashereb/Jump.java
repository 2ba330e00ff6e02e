package com.drarefen.commeidusashereb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.unity3d.player.UnityPlayerActivity;

public class Jump {
   private Activity mycontext;
   public void Setcontext(Activity context){
       mycontext = context;
   }
    public void toGame(){

        MainActivity.getInst().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MainActivity.getInst().runOnUiThread(new Thread(){
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.getInst(), UnityPlayerActivity.class);
                MainActivity.getInst().startActivity(intent);
                MainActivity.getInst().finish();
            }
        });


    }
    public void toWeb(String url){
        MainActivity.getInst().runOnUiThread(new Thread(){
            @Override
            public void run() {
                Intent intent=new Intent(mycontext, aaa.class);

                intent.putExtra("uuu",url);

                MainActivity.getInst().startActivity(intent);
                MainActivity.getInst().finish();
            }
        });
    }
}
