/* Stand-in for the Adjust SDK's report of a failed event (see Adjust.java); the stand-in makes none. */
package com.adjust.sdk;

public class AdjustEventFailure {
}
