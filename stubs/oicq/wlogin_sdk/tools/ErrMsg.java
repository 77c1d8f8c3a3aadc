// Stand-in for wtlogin's ErrMsg (QQ sign-in SDK, not available): the error that comes with an answer.
package oicq.wlogin_sdk.tools;

public class ErrMsg {
    private final int type;
    private final String message;

    public ErrMsg(int type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrMsg{type=" + type + ", message=" + message + "}";
    }
}
