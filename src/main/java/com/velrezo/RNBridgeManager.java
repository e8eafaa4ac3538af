/*
 * A React Native native module that hands app metadata to JavaScript through callbacks.
 * getAppVersion reads the installed package's versionName via PackageManager, while the other
 * methods return fixed values.
 */
package com.velrezo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

public class RNBridgeManager extends ReactContextBaseJavaModule {

    public RNBridgeManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches the module under this name, for example as
        // NativeModules.BridgeManager.
        return "BridgeManager";
    }
    @ReactMethod
    public void getAppVersion(Callback callback) {
        try {
            PackageInfo pinfo = getPackageInfo();
            // getPackageInfo returns null when the lookup throws, so the callback then receives an
            // empty string.
            if (null != pinfo) {
                callback.invoke(pinfo.versionName);
            } else {
                callback.invoke("");
            }
        } catch (IllegalViewOperationException e) {
        }
    }

    @ReactMethod
    public void getApiUrl(Callback callback) {
       callback.invoke("");
    }

    @ReactMethod
    public void getSideInfo(Callback callback) {
        String siteId = "xf25";
        String channelNo = "";
        String installDate = "";
        // Arguments arrive positionally in this order: site id, channel number, install date; the
        // last two are always empty.
        callback.invoke(siteId, channelNo, installDate);
    }

   @ReactMethod
    public void isSentryVersion(Callback callback){
        callback.invoke(true);
    }

    /**
     * 获取当前版本号
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pinfo = null;
        PackageManager pm = this.getReactApplicationContext().getPackageManager();
        try {
            try {
                // Flags of 0 request only the basic PackageInfo, which already includes
                // versionName.
                pinfo = pm.getPackageInfo(this.getReactApplicationContext().getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ee) {

        }
        // Null signals a failed lookup; getAppVersion checks for it.
        return pinfo;
    }
}
