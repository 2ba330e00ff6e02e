package com.drarefen.commeidusashereb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartConfiguresAdjustAndPostsNetworks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Gal);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(R.style.Theme_Commeidusashereb, (int) shadowOf(activity).callGetThemeResId());
        assertEquals(Arrays.asList("onCreate: YOUR_ADJUST_APP_TOKEN production", "getAttribution: null", "onResume", "onPause"),
                ShadowLog.getLogsForTag("Adjust").stream().map(log -> log.msg).collect(Collectors.toList()));

        Phone.deliver("Facebook");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook", MainActivity.mutableLiveData.getValue());
        Phone.deliver("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook", MainActivity.mutableLiveData.getValue());
    }

    @Test
    public void theLaunchGateOpensAfterItsDate() {
        assertTrue(new Time().GetIsTime());
        Time ahead = new Time();
        ahead.time1 = "2999-01-01 00:00:00";
        assertFalse(ahead.GetIsTime());
    }

    @Test
    public void theFbInstallReferrerIsReadAsJson() {
        Gal gal = (Gal) RuntimeEnvironment.getApplication();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.fbInstallReferrer = "{\"campaign_group_name\":\"spring\"}";
        assertEquals("spring", gal.extractFBInstallReferrerJSON(attribution).optString("campaign_group_name"));
        attribution.fbInstallReferrer = "no json";
        assertNull(gal.extractFBInstallReferrerJSON(attribution));
    }
}
