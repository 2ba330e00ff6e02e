/* Stand-in for the Adjust SDK's attribution (see Adjust.java). */
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String fbInstallReferrer;

    @Override
    public String toString() {
        return "network:" + network + " fbInstallReferrer:" + fbInstallReferrer;
    }
}
