package com.drarefen.commeidusashereb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;

import server.ApiServer;

/**
 * The README's start command, not a test: the app started as a phone starts it, against the
 * server replacement with the table given as -Dtable (and an attribution network as -Dnetwork).
 * The tests launch the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    static ServerSocket server;

    /** Starts the server replacement with the table and points the app's HTTPS client at it. */
    static void serve(String table) throws Exception {
        String keyStore = "target/api.example.p12";
        server = ApiServer.start(0, table, keyStore);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keyStore);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** Launches the manifest's launcher activity, as a tap on the app's icon does. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The screen that the app opens next, waited for up to the given seconds; null when it stays. */
    static Intent next(int seconds) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (app.peekNextStartedActivity() != null) {
                return app.getNextStartedActivity();
            }
        }
        return null;
    }

    static void deliver(String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        Adjust.deliverAttribution(attribution);
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        serve(System.getProperty("table"));
        if (System.getProperty("network") != null) {
            deliver(System.getProperty("network"));
        }
        launch();
        Intent next = next(20);
        if (next == null) {
            System.out.println("Screen: the app stayed on its first screen");
        } else if (next.getComponent().getClassName().equals(aaa.class.getName())) {
            Activity web = Robolectric.buildActivity(aaa.class, next).setup().get();
            System.out.println("Screen: web page " + shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        } else {
            Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
            System.out.println("Screen: game " + next.getComponent().getClassName());
        }
    }
}
