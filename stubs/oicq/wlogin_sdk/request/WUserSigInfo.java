// Stand-in for wtlogin's WUserSigInfo (QQ sign-in SDK, not available): the signatures of a sign-in and
// the domains asked for. The stand-in never signs in, so it holds no tickets.
package oicq.wlogin_sdk.request;

import java.util.ArrayList;
import java.util.List;

public class WUserSigInfo {
    public List<String> _domains = new ArrayList<>();
}
