package com.drarefen.commeidusashereb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.lifecycle.MutableLiveData;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The remote check through the real launch and the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path table;

    @Before
    public void serve() throws Exception {
        MainActivity.mutableLiveData = new MutableLiveData<>(); // as in a new process: no network yet
        table = folder.newFile().toPath();
        Phone.serve(table.toString());
    }

    @After
    public void stop() throws Exception {
        Phone.server.close();
    }

    private Activity launchWith(String entry) throws Exception {
        Files.write(table, entry.getBytes(StandardCharsets.UTF_8));
        return Phone.launch().get();
    }

    @Test
    public void statusOneOpensTheWebScreenWithTheTablesUrl() throws Exception {
        launchWith("com.drarefen.commeidusashereb {\"show_status\":1,\"url\":\"https://w.example/\"}");
        Intent next = Phone.next(10);
        assertEquals(aaa.class.getName(), next.getComponent().getClassName());
        assertEquals("https://w.example/", next.getStringExtra("uuu"));
    }

    @Test
    public void statusTwoOpensTheGameInLandscape() throws Exception {
        Activity main = launchWith("com.drarefen.commeidusashereb {\"show_status\":2}");
        assertEquals(UnityPlayerActivity.class.getName(), Phone.next(10).getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anUnknownPackageOrStatusStays() throws Exception {
        launchWith("other.package {\"show_status\":1,\"url\":\"https://w.example/\"}");
        assertNull(Phone.next(2));
        launchWith("com.drarefen.commeidusashereb {\"show_status\":7,\"url\":\"https://w.example/\"}");
        assertNull(Phone.next(2));
    }

    @Test
    public void statusZeroOpensTheGameForOrganic() throws Exception {
        Phone.deliver("Organic");
        launchWith("com.drarefen.commeidusashereb {\"show_status\":0,\"url\":\"https://w.example/\"}");
        assertEquals(UnityPlayerActivity.class.getName(), Phone.next(10).getComponent().getClassName());
    }

    @Test
    public void statusZeroChecksAgainUntilANetworkArrives() throws Exception {
        launchWith("com.drarefen.commeidusashereb {\"show_status\":0,\"url\":\"https://w.example/\"}");
        assertNull(Phone.next(1));
        Phone.deliver("Facebook");
        Intent next = Phone.next(10);
        assertEquals(aaa.class.getName(), next.getComponent().getClassName());
        assertEquals("https://w.example/", next.getStringExtra("uuu"));
    }
}
