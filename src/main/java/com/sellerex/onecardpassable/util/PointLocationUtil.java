/*
 * Gets one device position and turns it into an AMapLocation for a single listener. The
 * constructor starts locate(), which takes the newest last-known fix across enabled providers or
 * else subscribes to updates. Either path ends in deliver(), which the mDone flag lets run only
 * once per locate() pass. deliver() reverse-geocodes on a worker thread, then on the main thread
 * stores a PointLocationBean in MainApp and calls onSuccess. Results from locate() are posted
 * rather than delivered directly, so a listener set just after construction is already in place
 * when they arrive.
 */
package com.sellerex.onecardpassable.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.bean.PointLocationBean;

import java.util.List;
import java.util.Locale;

/**
 * 单次定位：取系统各定位源最近的位置，没有就等第一次位置更新；用Geocoder得到省市区街道，
 * 存进MainApp.setLocation，再以AMapLocation回调给调用者。
 */
public class PointLocationUtil implements LocationListener {

    /**
     * Receives one result per locate() pass: onSuccess with the filled location, or onFaile with
     * one of the AMapLocation error codes that locate() chooses.
     */
    public interface PointLocationHandler {
        void onSuccess(AMapLocation amapLocation);

        void onFaile(int errorCode);
    }

    private final Context mContext;
    private final LocationManager mManager;
    /**
     * Main-thread queue used both for posting first results and for coming back from the geocoding
     * thread, so deliver() and the listener calls run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PointLocationHandler mHandler;
    /**
     * True once a result has been delivered or the object has been destroyed; deliver() ignores
     * anything that arrives after that, and the setter uses it to decide whether to start a new
     * pass.
     */
    private boolean mDone;

    public PointLocationUtil(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        locate();
    }

    private void locate() {
        try {
            List<String> providers = mManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location l = mManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp; e.g. a network fix at time 2000 wins
                // over a GPS fix at time 1000.
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                post(last, AMapLocation.LOCATION_SUCCESS);
            } else if (providers.isEmpty()) {
                post(null, AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            } else {
                for (String provider : providers) {
                    // Every enabled provider is asked every 2000 ms with no distance filter, on
                    // the main looper; the first callback from any of them wins, and deliver()
                    // then removes all of these subscriptions.
                    mManager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // Thrown when location permission is missing; reported with the permission error code.
            post(null, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
    }

    /** 已定位完后才设置的监听者（如点击定位标签）再定位一次 */
    public void setOnPointLocationLinstener(PointLocationHandler handler) {
        mHandler = handler;
        // A new listener only starts another pass when the previous one has finished; while a pass
        // is still running, the listener just replaces the old one and receives that pass's
        // result.
        if (mDone) {
            mDone = false;
            locate();
        }
    }

    public void destroyLocation() {
        // With the listener cleared and the pass marked done, deliver() drops queued results and a
        // geocoding pass still running calls no listener.
        mDone = true;
        mHandler = null;
        mManager.removeUpdates(this);
    }

    /** 结果放到主线程队列里发出，让构造后才设置的监听者也能收到 */
    private void post(final Location location, final int errorCode) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location, errorCode);
            }
        });
    }

    private void deliver(final Location location, int errorCode) {
        // Stops a second delivery, for example a posted last-known fix racing an update, or two
        // providers both reporting.
        if (mDone) return;
        mDone = true;
        mManager.removeUpdates(this);
        if (location == null) {
            if (mHandler != null) mHandler.onFaile(errorCode);
            return;
        }
        final AMapLocation aMapLocation = new AMapLocation(location);
        final PointLocationBean bean = new PointLocationBean();
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        // Geocoder does a blocking lookup, so it runs off the main thread; on any exception or an
        // empty list the bean keeps only latitude and longitude, and success is still reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        bean.setProvince(a.getAdminArea());
                        bean.setCity(a.getLocality());
                        bean.setDistrict(a.getSubLocality());
                        bean.setStreet(a.getThoroughfare());
                        // A max line index of -1 means the Address has no lines, so
                        // getAddressLine(0) is only read when the index is 0 or more.
                        bean.setAddr(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                        aMapLocation.setProvince(bean.getProvince());
                        aMapLocation.setCity(bean.getCity());
                        aMapLocation.setDistrict(bean.getDistrict());
                        aMapLocation.setStreet(bean.getStreet());
                        aMapLocation.setAddress(bean.getAddr());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Error code, MainApp location and listener call are all set on the main
                        // thread after geocoding; mHandler is read at that moment, so a listener
                        // removed in the meantime is not called.
                        aMapLocation.setErrorCode(AMapLocation.LOCATION_SUCCESS);
                        MainApp.getInstance().setLocation(bean);
                        if (mHandler != null) mHandler.onSuccess(aMapLocation);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onLocationChanged(Location location) {
        deliver(location, AMapLocation.LOCATION_SUCCESS);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
