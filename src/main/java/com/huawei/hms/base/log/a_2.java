package com.huawei.hms.base.log;

import android.content.Context;

/**
 * Logs through the wrapped logger, then hands every call to the next handler set by a(d_2), if
 * any, so handlers form a chain.
 */
public class a_2 implements d_2 {
    public d_2 b;

    public final li.a_2 a;

    public a_2(li.a_2 logger) {
        this.a = logger;
    }

    @Override
    public void a(Context context, String name) {
        // This handler does no work of its own here; it only forwards.
        d_2 next = this.b;
        if (next != null) {
            next.a(context, name);
        }
    }

    @Override
    public void a(d_2 next) {
        this.b = next;
    }

    @Override
    public void a(String name, int level, String tag, String message) {
        li.a_2 logger = this.a;
        if (logger != null) {
            // 3, 4 and 5 map to debug, info and warn; every other level is logged as an error
            if (level == 3) {
                logger.d(tag, message);
            } else if (level == 4) {
                logger.i(tag, message);
            } else if (level != 5) {
                logger.e(tag, message);
            } else {
                logger.w(tag, message);
            }
        }
        // Forwarding happens even when the logger is null, so the rest of the chain still sees the
        // call.
        d_2 next = this.b;
        if (next != null) {
            next.a(name, level, tag, message);
        }
    }
}
