package com.drarefen.commeidusashereb;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class http {
    public Call newCall(String packageName){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.example/game/api-googlegame/?package="+packageName)
                .get()
                .build();
        return client.newCall(request);
    }

}
