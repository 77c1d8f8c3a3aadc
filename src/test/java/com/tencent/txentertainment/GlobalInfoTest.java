/*
 * Checks how GlobalInfo.initGlobalInfo reads stored preferences. It uses the stored
 * app_version_code to decide between a new and an old user, and restores the stored session. setUp
 * resets the shared static fields and the version code before each case, so one case cannot affect
 * the next.
 */
package com.tencent.txentertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.app.AppContext;
import com.tencent.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalInfoTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // The application's own start has already run initGlobalInfo once: start each case as a
        // fresh install again.
        PreferenceUtils.putInt(context, "app_version_code", 0);
        // These are static fields and persist across test cases in the same process.
        GlobalInfo.mUserSessionId = "";
        GlobalInfo.isOldUser = false;
    }

    @Test
    public void restoresSerializedSessionOfOldUser() {
        // A nonzero version code makes this start look like a returning install. Blanking the
        // field after updateUserSessionId proves the restored value comes from storage, not from
        // memory.
        PreferenceUtils.putInt(context, "app_version_code", 1);
        GlobalInfo.updateUserSessionId(context, "sess-42");
        GlobalInfo.mUserSessionId = "";

        GlobalInfo.initGlobalInfo(context);

        assertEquals("sess-42", GlobalInfo.mUserSessionId);
        assertTrue(GlobalInfo.isOldUser());
    }

    @Test
    public void firstStartIsNewUserAndNextStartIsOld() {
        GlobalInfo.initGlobalInfo(context);
        assertFalse(GlobalInfo.isOldUser());
        assertEquals("", GlobalInfo.mUserSessionId);

        // The second call must find whatever state the first call left behind and report an old
        // user.
        GlobalInfo.initGlobalInfo(context);
        assertTrue(GlobalInfo.isOldUser());
    }

    @Test
    public void unreadableStoredSessionIsCleared() {
        PreferenceUtils.putInt(context, "app_version_code", 1);
        // A stored value not in the serialized form is expected to be dropped, leaving an empty
        // session rather than an error.
        PreferenceUtils.putString(context, "session_id", "not-serialized");

        GlobalInfo.initGlobalInfo(context);

        assertEquals("", GlobalInfo.mUserSessionId);
    }
}
