// Stand-in for Xiaomi push's MiPushCommandMessage (push SDK, not available): the result of a command
// such as "register".
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only command, arguments and result code are kept here; Xiaomi's class also carries a reason.
 */
public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String command;
    private final ArrayList<String> commandArguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments == null ? null : new ArrayList<>(commandArguments);
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", args=" + commandArguments + ", resultCode=" + resultCode + "}";
    }
}
