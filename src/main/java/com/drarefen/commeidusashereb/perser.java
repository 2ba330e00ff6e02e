package com.drarefen.commeidusashereb;

import org.json.JSONObject;

public  class perser {
    private static volatile perser perser;
    private String changedata;
    private JSONObject jsonObject;
    private int code;
    public String getchangedata() {
        return changedata;

    }
    public int getcode() {
        return code;

    }
    public JSONObject getJsonObject() {
        return jsonObject;
    }
    private  perser(String  changeData, JSONObject jsonobject){
        changedata=changeData;
        jsonObject=jsonobject;
        code=jsonObject.optInt("code");
    }
   public static perser getInstance(String changedata, JSONObject jsonObject){
       if (perser==null || perser.jsonObject!=jsonObject){
           synchronized (perser.class){
               if (perser==null || perser.jsonObject!=jsonObject){
                   perser =new perser( changedata,jsonObject);
               }
           }
       }
       return perser;
   }

}
