/*
 * Single-method callback that shows a message built from a format string and arguments.
 */
package com.tencent.txentertainment.publish;

public interface MessageLogger {

    void showMessage(String format, Object... args);

}
