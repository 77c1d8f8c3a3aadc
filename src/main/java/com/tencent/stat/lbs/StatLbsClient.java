/*
 * Keeps one process-wide client that gathers a device location and sends it with register, request
 * and clear events through LbsEventManager. The public methods post numbered messages to a
 * LocationHandler running on a private HandlerThread: 0 clear, 1 register, 2 request, 3 start, 4
 * stop. The do* methods build and send the events, filling in lastLocation from the last known fix
 * when none is held yet. waitForLocation starts GPS and network listeners, polls lastLocation,
 * then removes them. Listener callbacks are delivered on the main looper.
 */
package com.tencent.stat.lbs;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.stat.StatConfig;
import com.tencent.stat.common.StatLogger;
import com.tencent.stat.common.StatCommonHelper;
import com.tencent.stat.event.LbsClearEvent;
import com.tencent.stat.event.LbsRegisterEvent;
import com.tencent.stat.event.LbsRequestEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatLbsClient {
    public static final int OK = 0;
    
    public static final String TAG = "MtaSDK";

    static StatLogger logger = StatCommonHelper.getLogger();

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built client once
     * another thread has published it.
     */
    private static volatile StatLbsClient sInstance = null;

    private LbsInfo lbsInfo = null;
    
    private Context context = null;
    
    private LocationManager locationManager = null;
    /**
     * Volatile because it is read and written from different threads: the waiting loop in
     * waitForLocation, callers of getLastLocation, and the do* methods.
     */
    volatile Location lastLocation = null;
    private Handler handler = null;
    private LocationListener gpsListener = null;
    private LocationListener networkListener = null;

    private StatLbsOption locationOption = null;
    
    volatile int requestState = 0;
    
    /**
     * Wait budget in milliseconds for waitForLocation; it changes only after a failed wait.
     */
    private int waitTimeout = 10 * 1000;

    private StatLbsClient(Context context) {
        this.locationOption = new StatLbsOption();
        this.lbsInfo = new LbsInfo();
        
        // Only the application context is kept, while the location service is looked up from the
        // context passed in.
        this.context = context.getApplicationContext();

        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        logger.setDebugEnable(StatConfig.isDebugEnable());

        // LocationHandler gets this thread's looper, so the messages posted by the public methods
        // are handled on it one at a time.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        handler = new LocationHandler(StatLbsClient.this, thread.getLooper());
    }

    private void doClearLocation(StatLbsClearOption option) { 
        if (option == null) {
            option = new StatLbsClearOption();
        }
        LbsClearEvent event = new LbsClearEvent(context);
        
        LbsEventManager.getInstance(context).sendEvent(event, option);
    }

    /**
     * Expects a non-null option with a callback, which requestLocation checks before posting
     * message 2.
     */
    private void doRequestLocation(StatLbsRequestOption option) {
        // 先取最近一次的位置
        if (lastLocation == null && selectBestProvider() != null) {
            lastLocation = locationManager.getLastKnownLocation(selectBestProvider());
        }
        logger.d("request lastLocation:" + lastLocation);
        
        // Level 1 waits for a fix but sends the event either way. Level 2 sends nothing and
        // reports failure if no fix arrives. Any other level sends at once with whatever
        // lastLocation holds, possibly null.
        switch (option.getGpsLevel()) {
            case 1: {
                waitForLocation(waitTimeout);
                break;
            }
            case 2: {
                if (!waitForLocation(waitTimeout)) {
                    // Failure goes only to the option's callback with code 10000, and the method
                    // returns before any LbsRequestEvent is built.
                    option.getCallback().onReceive(10000, "GPS is disable.");
                    return;
                }
                break;
            }
            default:
                break;
        }

        LbsRequestEvent event = new LbsRequestEvent(context, lastLocation, option);
        LbsEventManager.getInstance(context).sendEvent(event, option);
    }

    /**
     * The user is saved through StatLbsRegisterHelper before the event is sent. A null option is
     * replaced by a default one, and the location may still be null.
     */
    final void doRegister(StatUser user, StatLbsRegisterOption option) {
        // get last know location as default location
        if (lastLocation == null && selectBestProvider() != null) {
            lastLocation = locationManager.getLastKnownLocation(selectBestProvider());
        }
        
        if (option == null) {
            option = new StatLbsRegisterOption(); 
        }
        StatLbsRegisterHelper.saveUser(context, user);

        LbsRegisterEvent event = new LbsRegisterEvent(context, user, lastLocation);
        LbsEventManager.getInstance(context).sendEvent(event, option);
    }

    /**
     * Returns false at once, with no listeners started, when neither provider is enabled and no
     * location is held. If lastLocation is already set, listeners are started and stopped right
     * away and the result is true.
     */
    private boolean waitForLocation(int timeout) {
        boolean result = false;
        if (isGpsOpened() || lastLocation != null) {
            // Polls every 200 ms, so the default 10000 ms gives 50 polls. The loop never writes
            // lastLocation itself and ends early only once it becomes non-null.
            int count = timeout / 200;
            startLocationUpdates();
            for (int i = 0; i < count && lastLocation == null; i++) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            stopLocationUpdates();

            if (lastLocation != null) {
                result = true;
            } else {
                // After each failed wait the budget grows by 10 s: 10, 20, … 180 s. The step after
                // 180 gives 190 > 180, so it resets to 10 s.
                waitTimeout += 10 * 1000;
                if (waitTimeout > 60 * 3 * 1000) {
                    waitTimeout = 10 * 1000;
                }
            }
        }
        return result;
    }

    /**
     * Asks for a fine, low-power, free provider among enabled ones only; the result is null when
     * none qualifies. Callers invoke it twice, once to test and once to use.
     */
    private String selectBestProvider() {
        String provider = null;
        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_FINE);
        c.setAltitudeRequired(false);
        c.setBearingRequired(false);
        c.setCostAllowed(false);
        c.setPowerRequirement(Criteria.POWER_LOW);
        // 取得效果最好的定位方式
        provider = locationManager.getBestProvider(c, true);
        return provider;
    }

    /**
     * Each array element becomes a StatUser built from its string form with 0 as the first
     * argument. On a parse error the exception is swallowed and the users added so far are
     * returned, possibly an empty list.
     */
    public static ArrayList<StatUser> decode(String json) {
        ArrayList<StatUser> users = new ArrayList<StatUser>(3);

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                users.add(new StatUser(0, jsonArray.get(i).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * A non-null gpsListener means updates were already requested, so repeated starts do not
     * register a second listener. Fixes are delivered on the main looper.
     */
    private void startGpsLocation() {
        if (gpsListener == null) {
            try {
                logger.d("startGpsLocation locationOption:" + locationOption);
                gpsListener = new LocationUpdateListener(StatLbsClient.this, LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationOption.getMinTime(),
                        locationOption.getMinDistance(), gpsListener, Looper.getMainLooper());
            } catch (Throwable e) {
                logger.e(e);
            }
        }
    }

    private void startNetworkLocation() {
        if (networkListener == null) {
            try {
                logger.d("startNetworkLocation locationOption:" + locationOption);
                networkListener = new LocationUpdateListener(StatLbsClient.this, LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationOption.getMinTime(),
                        locationOption.getMinDistance(), networkListener, Looper.getMainLooper());
            } catch (Throwable e) {
                logger.e(e);
            }
        }
    }
    
    /**
     * Starts both providers, each guarded on its own. waitForLocation always pairs this with
     * stopLocationUpdates.
     */
    final void startLocationUpdates() {
        startGpsLocation();
        startNetworkLocation();
    }

    /**
     * Double-checked locking: only the first caller's context builds the client, and later
     * contexts are ignored.
     */
    public static StatLbsClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatLbsClient.class) {
                if (sInstance == null) {
                    sInstance = new StatLbsClient(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Clearing the field after removeUpdates lets a later start register a fresh listener.
     */
    private void stopGpsLocation() {
        if (gpsListener != null) {
            logger.d("stopGpsLocation");
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    private void stopNetworkLocation() {
        if (networkListener != null) {
            logger.d("stopNetworkLocation");
            locationManager.removeUpdates(networkListener);
            networkListener = null;
        }
    }

    final void stopLocationUpdates() {
        stopGpsLocation();
        stopNetworkLocation();
    }

    boolean isGpsProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    boolean isNetworkProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Posts message 0 with the option as-is, which may be null.
     */
    public void clearLocation(StatLbsClearOption clearOption) { 
        if (handler != null) {
            logger.d("clearLocation()");
            Message msg = handler.obtainMessage();
            // clear
            msg.what = 0;
            msg.obj = clearOption;
            msg.sendToTarget();
        }
    }

    public Context getContext() {
        return context;
    }
    
    public Location getLastLocation() {
        return lastLocation;
    }
    
    public long getLbsId() {
        return lbsInfo.getId();
    }

    public String getLbsKey() {
        return lbsInfo.getKey();
    }

    /**
     * True when either the GPS or the network provider is enabled, so a network-only device also
     * counts.
     */
    public boolean isGpsOpened() {
        return isGpsProviderEnabled() || isNetworkProviderEnabled();
    }

    /**
     * A null user posts nothing. User and option travel in one JSONObject under "user" and
     * "option" as message 1; a null option leaves no "option" key.
     */
    public void register(StatUser user, StatLbsRegisterOption registerOption) {
        if (handler != null && user != null) {
            logger.d("register()");
            Message msg = handler.obtainMessage();
            // register
            msg.what = 1;
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("user", user);
                jsonObj.put("option", registerOption);
                msg.obj = jsonObj;
                handler.sendMessage(msg);
            } catch (JSONException e) {
                logger.e(e);
            }
        }
    }

    /**
     * A request without an option or without a callback is rejected with a log line and never
     * reaches the handler.
     */
    public void requestLocation(StatLbsRequestOption requestOption) {
        if (handler != null) {
            logger.d("requestLocation with option:" + requestOption);
            if (requestOption == null || requestOption.getCallback() == null) {
                Log.e(TAG, "requestLocation failed. requestOption == null || requestOption.getCallback() == null");
            } else {
                Message msg = handler.obtainMessage();
                // request
                msg.what = 2;
                msg.obj = requestOption;
                handler.sendMessage(msg);
            }
        }
    }

    public void setLbsId(long id) {
        lbsInfo.setId(id);
    }

    public void setLbsKey(String key) {
        lbsInfo.setKey(key);
    }

    /**
     * Posts bare message 3, and stop posts message 4; the handler decides what they do.
     */
    public void start() {
        if (handler != null) {
            logger.d("start()");
            handler.sendEmptyMessage(3);
        }
    }

    public void stop() {
        if (handler != null) {
            logger.d("stop()");
            handler.sendEmptyMessage(4);
        }
    }
}
