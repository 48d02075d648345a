package com.huawei.hms.base.log;

import android.content.Context;

/**
 * Logs through the wrapped logger, then hands every call to the next handler set by
 * setNext(LogNode), if any, so handlers form a chain.
 */
public class LoggerNode implements LogNode {
    public LogNode next;

    public final Logger logger;

    public LoggerNode(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void init(Context context, String name) {
        // This handler does no work of its own here; it only forwards.
        LogNode next = this.next;
        if (next != null) {
            next.init(context, name);
        }
    }

    @Override
    public void setNext(LogNode next) {
        this.next = next;
    }

    @Override
    public void println(String name, int level, String tag, String message) {
        Logger logger = this.logger;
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
        LogNode next = this.next;
        if (next != null) {
            next.println(name, level, tag, message);
        }
    }
}
