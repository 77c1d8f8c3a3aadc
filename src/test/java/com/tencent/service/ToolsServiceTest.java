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
import org.robolectric.android.controller.ActivityController;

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
        GlobalInfo.clearCurrentUserData(app);
        ToolsService service = Robolectric.buildService(ToolsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ToolsService.class),
                service.onBind(new Intent()));
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void appStartStartsStickyToolsServiceAndMainStopsIt() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToolsService.class.getName(), started.getComponent().getClassName());
        Service service = Robolectric.buildService(ToolsService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        AppTestSupport.settle();
        main.pause().stop().destroy();
        assertEquals(ToolsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void touristLoginReachesToolsProcessThroughIpcBus() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("DBG main=" + com.tencent.utils.ProcessUtils.isMainProcess(app) + " name=" + com.tencent.utils.ProcessUtils.getProcessName(app) + " tools=" + com.tencent.utils.ProcessUtils.isToolsProcess(app));
        AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class));
        assertFalse(GlobalInfo.mUserSessionId.isEmpty());
        assertTrue(events.posted.contains("ipc_login_success"));
        LoginChangeEvent change = (LoginChangeEvent) events.posted.get(events.posted.indexOf("ipc_login_success") + 1);
        assertTrue(change.isLoginChangeSuccess);
    }

    @Test
    public void rejectedAuthSendsFailureHandlerWithServerMessage() {
        AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class));
        String session = GlobalInfo.mUserSessionId;
        events.posted.clear();
        LoginManager.getInstance().authWithQQ("", "");
        AppTestSupport.settle();
        assertEquals(session, GlobalInfo.mUserSessionId);
        ErrorInfo error = (ErrorInfo) events.posted.get(0);
        assertEquals("bad auth params", error.errotInfo);
        assertFalse(((LoginChangeEvent) events.posted.get(1)).isLoginChangeSuccess);
    }
}
