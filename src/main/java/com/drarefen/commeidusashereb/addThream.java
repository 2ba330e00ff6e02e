package com.drarefen.commeidusashereb;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class addThream {
    private String packageName=null;


    public  String setPackageName(String packageName){
    this.packageName =packageName;
    return packageName;
    }
    public void addThream(String network){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = new http().newCall(packageName).execute()) {
                    if (response.isSuccessful()){
                        String s = response.body().string();
                        if (s!=null){
                            JSONObject jsonObject = new JSONObject(s);
                            perser.getInstance(network,jsonObject);
                            Judge judge = new Judge();
                            judge.setJsonObject(network,jsonObject);
                            judge.judge();
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
