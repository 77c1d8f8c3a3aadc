// Stand-in for wtlogin's util (QQ sign-in SDK, not available): the helpers the app calls.
package oicq.wlogin_sdk.tools;

public class util {
    public static boolean LOGCAT_OUT = false;

    /** bytes as lower-case hex; "" for null */
    public static String buf_to_string(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Whether an error means the saved tickets are no longer valid and must be cleared. The stand-in
     * saves no tickets, so none of its errors does.
     */
    public static boolean shouldKick(int ret) {
        return false;
    }
}
