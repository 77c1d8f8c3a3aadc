/*
 * Robolectric tests that call the app's React Native modules from Java, the way page JavaScript
 * reaches them through NativeModules, and check the intents, constants or backend answers they
 * produce. signInAndRegisterModules builds a ReactApplicationContext over the application and
 * resumes it with a plain Activity as host. It then takes the module list from
 * RNInstanceCache.AppModulesPackage, and the module helper picks one out by getName. Pages that
 * the modules start are read back from the host's shadow. The request helper and the repository
 * test wait for asynchronous callbacks with AppTestSupport.settleUntil.
 */
package com.tencent.txentertainment.rnsupport;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.home.HomeChannelRepository;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.minepage.AboutActivity;
import com.tencent.txentertainment.resolver.RequestResolver;
import com.tencent.txentertainment.rnsupport.modules.GlobalInfoModule;
import com.tencent.txentertainment.rnsupport.modules.IntentModule;
import com.tencent.txentertainment.rnsupport.modules.NativeNavHelperModule;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * React Native modules (§13), called as the page's JS calls them: the modules that RNInstanceCache
 * registers, on a ReactApplicationContext over the app with the page as current activity. The JS
 * engine is native and does not run here; modules whose paths build native maps are not called.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeModulesTest {
    /**
     * Host made current through onHostResume; the navigation tests read the intents that modules
     * start from its shadow.
     */
    private Activity page;
    /**
     * Every module the package creates for the context, searched by name in module.
     */
    private List<NativeModule> modules;

    @Before
    public void signInAndRegisterModules() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // onHostResume makes page the context's current activity, which is where the navigation
        // tests look for started intents.
        context.onHostResume(page);
        modules = new RNInstanceCache.AppModulesPackage().createNativeModules(context);
    }

    /** The module JS reaches as NativeModules.name. */
    private NativeModule module(String name) {
        // Linear search by getName; a name no module has fails the test with an AssertionError
        // instead of returning null.
        for (NativeModule module : modules) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        throw new AssertionError("no module " + name);
    }

    @Test
    public void jumpToAsksForTheDeclaredReactNativePage() {
        // The intent is resolved through the package manager, so the manifest must declare
        // ReactNativeRootActivity for this to work (a null resolve throws), and moduleId must
        // carry 3000001.
        ReactNativeRootActivity.jumpTo(page, new ArrayList<String>(), 0, "电影", 3000001L, 3, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ReactNativeRootActivity.class.getName(), page.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertEquals(3000001L, intent.getLongExtra("moduleId", 0));
    }

    @Test
    public void nativeNavHelperOpensANativePageByClassName() {
        ((NativeNavHelperModule) module("NativeNavHelper")).startNativePage(AboutActivity.class.getName(), "from-rn");
        // The started intent must name the class and carry the second argument as params;
        // launching it then shows that the page comes up inside the window.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("from-rn", intent.getStringExtra("params"));
        Activity about = AppTestSupport.launch(AboutActivity.class, intent);
        assertTrue(AppTestSupport.withinWindow(about.getWindow().getDecorView()));
    }

    @Test
    public void anUnknownPageReachesJsAsAnError() {
        // An unknown class name must reach the caller as JSApplicationIllegalArgumentException
        // whose message names the class; returning normally fails the test.
        try {
            ((IntentModule) module("PageNav")).startNativePage("com.tencent.txentertainment.NoSuchActivity", "");
            fail("no error for an unknown page");
        } catch (JSApplicationIllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("NoSuchActivity"));
        }
    }

    @Test
    public void globalInfoConstantsHoldTheSignedInUser() {
        // Each constant is compared with GlobalInfo's static field; the name check first confirms
        // that the sign-in produced a tourist name.
        Map<String, Object> constants = ((GlobalInfoModule) module("GlobalInfo")).getConstants();
        assertTrue(GlobalInfo.mUserName, GlobalInfo.mUserName.startsWith("游客"));
        assertEquals(GlobalInfo.mUserName, constants.get("mUserName"));
        assertEquals(GlobalInfo.mUserAvatarUrl, constants.get("mUserAvatarUrl"));
        assertEquals(GlobalInfo.mUserType, constants.get("mUserType"));
        assertEquals(GlobalInfo.mCityName, constants.get("mCityName"));
    }

    @Test
    public void startItemDetailPageOpensTheTitlesDetail() {
        ((NativeNavHelperModule) module("NativeNavHelper")).startItemDetailPage(1, "3000001", "100002");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100002", intent.getStringExtra("filmId"));
        assertEquals(1, intent.getIntExtra("itemType", 0));
    }

    /** What RequestResolver hands its listener: the raw answer or the error. */
    private static Object[] request(Map<String, Object> map) {
        // A one-slot array lets the anonymous listener hand out its result: onResponse stores the
        // JSON string, onError stores the RequestError, and settleUntil waits until either has
        // fired.
        final Object[] answer = new Object[1];
        new RequestResolver().sendRequest(new MessageListener<Object, String, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, String, Boolean> request, Boolean status, String json) {
                answer[0] = json;
            }

            @Override
            public void onError(JsonMessageRequest<Object, String, Boolean> request, RequestError error) {
                answer[0] = error;
            }
        }, new HashMap<String, Object>(map));
        // Fails with "no answer" if settleUntil gives up before either callback runs.
        assertTrue("no answer", AppTestSupport.settleUntil(() -> answer[0] != null));
        return answer;
    }

    @Test
    public void requestResolverGetsTheBackendAnswerForACommand() {
        // as ReadableNativeMap.toHashMap gives JS numbers: doubles
        Map<String, Object> map = new HashMap<>();
        // Offset 1 and limit 2 on module 3000010, whose items in order are the four titles checked
        // at the end of this file, must return the items at positions 1 and 2 (长街往事, 周末厨房) and
        // leave out position 3 (森林小队).
        map.put("cmd_id", 4002.0);
        map.put("module_id", "3000010");
        map.put("offset", 1.0);
        map.put("limit", 2.0);
        Object answer = request(map)[0];
        assertTrue(String.valueOf(answer), answer instanceof String);
        String json = (String) answer;
        assertTrue(json, json.contains("\"result\":0") && json.contains("长街往事") && json.contains("周末厨房") && !json.contains("森林小队"));
    }

    @Test
    public void requestResolverGivesAnErrorForAnUnknownCommand() {
        Map<String, Object> map = new HashMap<>();
        // An unrecognised cmd_id must reach onError, not onResponse, and carry code 1004.
        map.put("cmd_id", 9999.0);
        Object answer = request(map)[0];
        assertTrue(String.valueOf(answer), answer instanceof RequestError);
        assertEquals(1004, ((RequestError) answer).getCode());
    }

    @Test
    public void homeChannelRepositoryPagesAModulesItems() {
        HomeChannelRepository repository = new HomeChannelRepository();
        // Caching is turned off before paging, so each page comes from its own request.
        repository.setCacheEnabled(false);
        List<String> titles = new ArrayList<>();
        // Two pages of size 2, at offsets 0 and 2, cover all four items; every page must report
        // total 4, and titles are collected in order, so the final list checks both page order and
        // item order.
        for (int offset = 0; offset < 4; offset += 2) {
            // A fresh slot for each page keeps the wait for the second page from passing on the
            // first page's value.
            final ModuleContentResponseBean[] page = new ModuleContentResponseBean[1];
            repository.loadMoreItems(new Listener.Observer<ModuleContentResponseBean>() {
                @Override
                public void onValue(ModuleContentResponseBean value) {
                    page[0] = value;
                }

                @Override
                public void onEvent(RequestError error) {
                    fail(String.valueOf(error));
                }
            }, 3000010L, 2, offset);
            assertTrue("no page", AppTestSupport.settleUntil(() -> page[0] != null));
            assertNotNull(page[0].mFilmInfos);
            assertEquals(4, page[0].total);
            for (FilmInfoBean film : page[0].mFilmInfos) {
                titles.add(film.movie_title);
            }
        }
        assertEquals("[星河远航, 长街往事, 周末厨房, 森林小队]", titles.toString());
    }
}
