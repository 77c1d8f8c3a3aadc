/*
 * Robolectric tests of ToolsService and of how login results reach it. Setup clears user data,
 * gives the app its main-process name, routes binding to ToolsService to a created service, and
 * subscribes an Events recorder on the default EventBus; teardown unsubscribes it. One test checks
 * that the service has already been started and is sticky. The login tests launch MainActivity,
 * trigger a tourist or QQ sign-in, and search the recorded posts for the IPC handler event
 * followed by a LoginChangeEvent.
 */
package com.tencent.service;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.model.ErrorInfo;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §15 ToolsService and the IPC bus: login results reach the service's process as handlers. */
@RunWith(RobolectricTestRunner.class)
public class ToolsServiceTest {

    /** Records what the IPC handlers post on the bus. */
    public static class Events {
        /**
         * Posts are kept in arrival order, which the tests rely on to find the event after a
         * handler name.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }

        @Subscribe
        public void on(ErrorInfo event) {
            posted.add(event);
        }

        @Subscribe
        public void on(LoginChangeEvent event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindableToolsService() {
        // Each test starts with no stored user.
        GlobalInfo.clearCurrentUserData(app);
        // a device names the main process after the package; Robolectric leaves it unset
        app.getApplicationInfo().processName = app.getPackageName();
        ToolsService service = Robolectric.buildService(ToolsService.class).create().get();
        // Any bindService call for ToolsService gets this service's binder, so the IPC bus binds
        // inside the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ToolsService.class),
                service.onBind(new Intent()));
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void appStartStartsStickyToolsService() {
        // The test itself starts nothing, so this request comes from application startup.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToolsService.class.getName(), started.getComponent().getClassName());
        Service service = Robolectric.buildService(ToolsService.class).create().get();
        // START_STICKY asks the system to recreate the service if its process is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }

    @Test
    public void touristLoginReachesToolsProcessThroughIpcBus() {
        AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The launch may already sign in; its user id is kept to show that the next sign-in
        // changed the user.
        long firstTourist = GlobalInfo.mUserId;
        // the bus is bound now (the first sign-in may answer before the binding is made)
        events.posted.clear();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        assertTrue(GlobalInfo.mUserId != firstTourist);
        // The handler name is posted as a String, and the LoginChangeEvent must come right after
        // it.
        int at = events.posted.indexOf("ipc_login_success");
        assertTrue(at >= 0);
        assertTrue(((LoginChangeEvent) events.posted.get(at + 1)).isLoginChangeSuccess);
    }

    @Test
    public void rejectedAuthSendsFailureHandlerWithServerMessage() {
        AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class));
        String session = GlobalInfo.mUserSessionId;
        events.posted.clear();
        // Empty parameters are expected to be rejected, leaving the session id unchanged.
        LoginManager.getInstance().authWithQQ("", "");
        AppTestSupport.settle();
        assertEquals(session, GlobalInfo.mUserSessionId);
        // Scans forward to the first ErrorInfo; the LoginChangeEvent right after it must report
        // failure.
        int at = 0;
        while (!(events.posted.get(at) instanceof ErrorInfo)) {
            at++;
        }
        assertEquals("bad auth params", ((ErrorInfo) events.posted.get(at)).errotInfo);
        assertEquals(1004, ((ErrorInfo) events.posted.get(at)).errorCode);
        assertFalse(((LoginChangeEvent) events.posted.get(at + 1)).isLoginChangeSuccess);
    }
}
