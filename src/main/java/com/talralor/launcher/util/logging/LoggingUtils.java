/*
 * Builds a short caller label for log lines from a stack trace by finding the first frame that
 * follows a run of frames belonging to a given class.
 */
package com.talralor.launcher.util.logging;

public class LoggingUtils {

    public static String getCallerClassAndMethod(StackTraceElement[] stackTraceElements,
                                                 Class skipPastClass) {
        if (stackTraceElements != null) {
            String skipPastClassName = skipPastClass.getCanonicalName();
            boolean seenClass = false;
            StackTraceElement elem = null;
            for (StackTraceElement element : stackTraceElements) {
                // A prefix match also covers nested classes, because getClassName gives names such
                // as Outer$Inner, which still start with the outer class's canonical name.
                boolean startsWithSkippedClassName = element.getClassName().startsWith(skipPastClassName);
                if (startsWithSkippedClassName) {
                    seenClass = true;
                } else if (seenClass && !startsWithSkippedClassName) {
                    elem = element;
                    break;
                }
            }

            if (elem == null) {
                // This is reached when the class never appears or only its frames end the trace.
                return "FailedToSkipPast[" + skipPastClass.getCanonicalName() + "]";
            } else {
                StringBuilder str = new StringBuilder();
                str.append(trim(elem.getClassName()))
                        .append('.')
                        .append(elem.getMethodName());
                return str.toString();
            }

        } else {
            return "StacktraceIsNull";
        }
    }

    private static String trim(String className) {
        int indexOfPeriod = className.lastIndexOf('.');
        // Keeps the simple name, so a.b.Foo$Bar becomes Foo$Bar; a name with no period, or only a
        // leading one, is returned whole.
        return (indexOfPeriod > 0) ? className.substring(indexOfPeriod + 1) : className;
    }

}
