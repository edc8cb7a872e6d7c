// Stands in for Minecraft's LogUtils: hands out SLF4J loggers named after the caller.
package com.mojang.logging;

import org.slf4j.*;

public final class LogUtils {
    public static Logger getLogger() {
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
