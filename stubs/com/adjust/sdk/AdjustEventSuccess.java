/* Stand-in for the Adjust SDK's report of a tracked event (see Adjust.java). */
package com.adjust.sdk;

public class AdjustEventSuccess {
    private final String text;

    AdjustEventSuccess(AdjustEvent event) {
        text = "eventToken:" + event.eventToken
                + (event.revenue == null ? "" : " revenue:" + event.revenue + " " + event.currency);
    }

    @Override
    public String toString() {
        return text;
    }
}
