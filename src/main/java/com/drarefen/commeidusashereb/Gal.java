package com.drarefen.commeidusashereb;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Gal extends Application {
  private String user;

  @Override
  public void onCreate() {
    super.onCreate();

    AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
    config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
      @Override
      public void onAttributionChanged(AdjustAttribution attribution) {
        Log.e("TAG", "onAttributionChanged: "+attribution.network );
        String networkName = attribution.network == null ? "" : attribution.network;

        if (!networkName.isEmpty()) {

          MainActivity.mutableLiveData.postValue(networkName);
        }
      }
    });
    config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
      @Override
      public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        Log.e("ContentValues", "onFinishedEventTrackingSucceeded: " + adjustEventSuccess);
      }
    });

    config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
      @Override
      public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
        Log.e("ContentValues", "onFinishedEventTrackingFailed: " + adjustEventFailure);
      }
    });
    Adjust.onCreate(config);
    registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
  }

  JSONObject extractFBInstallReferrerJSON(AdjustAttribution attribution) {
    JSONObject fbInstallReferrerJSON = null;
    try {
      fbInstallReferrerJSON = new JSONObject(attribution.fbInstallReferrer);
    } catch (JSONException e) {
      Log.d("example", e.getMessage());
    }
    return fbInstallReferrerJSON;
  }

  private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
      Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
      Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
  }
}
