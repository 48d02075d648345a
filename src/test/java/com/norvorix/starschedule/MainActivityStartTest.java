/*
 * Smoke test that a freshly started MainActivity answers on the widget bridge, reporting OTHER as
 * the vendor on the default Robolectric device.
 */
package com.norvorix.starschedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startedActivityAnswersOnTheWidgetBridge() {
        DartSide dart = DartSide.start();

        assertEquals("OTHER", dart.call(DartSide.WIDGETS, "getWidgetVendor", null).value);
    }
}
