/*
 * Declares the contract for a native printer module that JavaScript reaches under the name
 * "CentermPrinter"; a concrete subclass supplies the seven operations, and each one reports its
 * result or error through the Promise passed in.
 */
package com.elrinex.pos.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeCentermPrinterSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * getName returns this string, so JavaScript must use the same name to look the module up.
     */
    public static final String NAME = "CentermPrinter";

    public NativeCentermPrinterSpec(ReactApplicationContext context) {
        super(context);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getInfo(Promise promise);

    /**
     * receiptData is the JavaScript object passed to the call, delivered as a ReadableMap.
     */
    @ReactMethod
    public abstract void printReceipt(ReadableMap receiptData, Promise promise);

    @ReactMethod
    public abstract void printTest(Promise promise);

    @ReactMethod
    public abstract void getStatus(Promise promise);

    @ReactMethod
    public abstract void isConnected(Promise promise);

    @ReactMethod
    public abstract void connect(Promise promise);

    @ReactMethod
    public abstract void disconnect(Promise promise);
}
