package com.drarefen.commeidusashereb;

import org.json.JSONObject;

public  class perser {
    private static volatile perser instance;
    private String network;
    private JSONObject jsonObject;
    private int code;
    public String getNetwork() {
        return network;

    }
    public int getcode() {
        return code;

    }
    public JSONObject getJsonObject() {
        return jsonObject;
    }
    private  perser(String  network, JSONObject jsonobject){
        this.network=network;
        jsonObject=jsonobject;
        code=jsonObject.optInt("code");
    }
   public static perser getInstance(String network, JSONObject jsonObject){
       if (instance==null || instance.jsonObject!=jsonObject){
           synchronized (perser.class){
               if (instance==null || instance.jsonObject!=jsonObject){
                   instance =new perser( network,jsonObject);
               }
           }
       }
       return instance;
   }

}
