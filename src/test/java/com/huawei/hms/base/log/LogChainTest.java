/*
 * Checks that a LoggerNode writes each message to the Android log under its tag and also hands
 * every println and init call on to the next node, even when it was built without a Logger.
 */
package com.huawei.hms.base.log;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogChainTest {
    @Test
    public void levelsReachLoggerAndEveryCallIsHandedOn() {
        List<String> seen = new ArrayList<>();
        LogNode next = new LogNode() {
            public void init(Context context, String name) { seen.add("setup " + name); }
            public void setNext(LogNode after) { }
            public void println(String name, int level, String tag, String message) { seen.add(name + level + message); }
        };
        LoggerNode node = new LoggerNode(new Logger());
        node.setNext(next);
        // Levels 3, 4 and 5 are expected as DEBUG, INFO and WARN, and level 2 as ERROR. The order
        // is kept so that the list comparison below checks the mapping one to one.
        for (int level : new int[] {3, 4, 5, 2}) {
            node.println("hms", level, "HmsTag", "m" + level);
        }
        node.init(RuntimeEnvironment.getApplication(), "hms");
        LoggerNode bare = new LoggerNode(null); // no logger: the call still goes down the chain
        bare.setNext(next);
        bare.println("bare", 4, "HmsTag", "x");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HmsTag")) {
            logged.add(item.type + item.msg);
        }
        // There are exactly four entries under HmsTag, so neither init nor the node without a
        // logger wrote to the Android log under that tag.
        assertEquals(List.of(Log.DEBUG + "m3", Log.INFO + "m4", Log.WARN + "m5", Log.ERROR + "m2"), logged);
        // The next node records init after the four printlns and the bare node's call last, so
        // each call was handed on in the order it was made.
        assertEquals(List.of("hms3m3", "hms4m4", "hms5m5", "hms2m2", "setup hms", "bare4x"), seen);
    }
}
