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
        d_2 next = new d_2() {
            public void a(Context context, String name) { seen.add("setup " + name); }
            public void a(d_2 after) { }
            public void a(String name, int level, String tag, String message) { seen.add(name + level + message); }
        };
        a_2 node = new a_2(new li.a_2());
        node.a(next);
        for (int level : new int[] {3, 4, 5, 2}) {
            node.a("hms", level, "HmsTag", "m" + level);
        }
        node.a(RuntimeEnvironment.getApplication(), "hms");
        a_2 bare = new a_2(null); // no logger: the call still goes down the chain
        bare.a(next);
        bare.a("bare", 4, "HmsTag", "x");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HmsTag")) {
            logged.add(item.type + item.msg);
        }
        assertEquals(List.of(Log.DEBUG + "m3", Log.INFO + "m4", Log.WARN + "m5", Log.ERROR + "m2"), logged);
        assertEquals(List.of("hms3m3", "hms4m4", "hms5m5", "hms2m2", "setup hms", "bare4x"), seen);
    }
}
