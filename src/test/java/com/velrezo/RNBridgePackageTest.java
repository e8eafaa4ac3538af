/*
 * Builds the bridge module through the package as React Native would, then checks each
 * callback-based getter by collecting the arguments it passes back.
 */
package com.velrezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RNBridgePackageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The cast and get(0) rely on the package returning the bridge manager as its only module.
     */
    private final RNBridgeManager module = (RNBridgeManager) new RNBridgePackage()
            .createNativeModules(new ReactApplicationContext(app)).get(0);

    /**
     * Records the arguments of every callback call, but only calls made before call.accept
     * returns, so a getter answering later would give an empty list.
     */
    private static List<Object> answer(Consumer<Callback> call) {
        List<Object> got = new ArrayList<>();
        call.accept(args -> got.addAll(List.of(args)));
        return got;
    }

    @Test
    public void appVersionComesFromPackageInfoOrIsEmpty() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.1";
        assertEquals(List.of("2.4.1"), answer(module::getAppVersion));
        // With the package entry removed the version lookup fails, and the expected answer is an
        // empty string rather than an error.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertEquals(List.of(""), answer(module::getAppVersion));
    }

    @Test
    public void settingsAnswerTheirCallbacks() {
        assertEquals("BridgeManager", module.getName());
        assertEquals(List.of(""), answer(module::getApiUrl));
        assertEquals(List.of("xf25", "", ""), answer(module::getSideInfo));
        assertEquals(List.of(true), answer(module::isSentryVersion));
    }
}
