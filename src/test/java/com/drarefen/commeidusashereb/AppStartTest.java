package com.drarefen.commeidusashereb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartConfiguresAdjustAndPostsNetworks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Gal);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.pause().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(R.style.Theme_Commeidusashereb, (int) shadowOf(activity).callGetThemeResId());
        assertEquals(Arrays.asList("onCreate: YOUR_ADJUST_APP_TOKEN production", "getAttribution: null", "onResume", "onPause"),
                ShadowLog.getLogsForTag("Adjust").stream().map(log -> log.msg).collect(Collectors.toList()));

        Adjust.deliverAttribution(attribution("Facebook"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook", MainActivity.mutableLiveData.getValue());
        Adjust.deliverAttribution(attribution(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook", MainActivity.mutableLiveData.getValue());
    }

    static AdjustAttribution attribution(String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        return attribution;
    }
}
