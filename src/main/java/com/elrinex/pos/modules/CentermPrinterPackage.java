/*
 * Lets the React Native host find the printer module by name. The info provider announces the
 * module under NativeCentermPrinterSpec.NAME as a TurboModule, and getModule builds a new
 * CentermPrinterModule for that name only.
 */
package com.elrinex.pos.modules;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;

public class CentermPrinterPackage extends BaseReactPackage {
    @Override
    public NativeModule getModule(String name, ReactApplicationContext context) {
        // Any other name gets null, which the tests check with "Other".
        return NativeCentermPrinterSpec.NAME.equals(name) ? new CentermPrinterModule(context) : null;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return () -> Collections.singletonMap(NativeCentermPrinterSpec.NAME, new ReactModuleInfo(
                NativeCentermPrinterSpec.NAME, CentermPrinterModule.class.getName(), false, false, false, true));
    }
}
