/* Stand-in for the Unity player (a game engine), not the engine itself: a plain screen where the game would run. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
