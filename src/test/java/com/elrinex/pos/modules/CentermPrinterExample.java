/*
 * Drives every bridge method once, in order, against a module obtained through the package. Each
 * promise call and each printed line goes to standard output, so the whole session can be read
 * from the console.
 */
package com.elrinex.pos.modules;

import static org.mockito.Mockito.*;

import com.facebook.react.bridge.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** Plays the React Native host, whose JavaScript runtime cannot run on the JVM. */
@RunWith(RobolectricTestRunner.class)
public class CentermPrinterExample {
    @Test
    public void run() {
        // Every static call on Arguments returns a JavaOnlyMap, so getInfo can build its result
        // without the native map.
        mockStatic(Arguments.class, createMap -> new JavaOnlyMap());
        NativeCentermPrinterSpec printer = (NativeCentermPrinterSpec) new CentermPrinterPackage().getModule(
                NativeCentermPrinterSpec.NAME, new BridgeReactContext(RuntimeEnvironment.getApplication()));
        // Every call on this promise is printed and answers null, which shows whether each step
        // resolved or rejected, and with what.
        Promise promise = mock(Promise.class, call -> {
            System.out.println(call);
            return null;
        });
        printer.connect(promise);
        printer.isConnected(promise);
        printer.getInfo(promise);
        printer.getStatus(promise);
        printer.printTest(promise);
        printer.printReceipt(JavaOnlyMap.of("header", "Kiosk", "footer", "Thank you", "items", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "Coffee", "quantity", 2, "price", 1.5),
                JavaOnlyMap.of("name", "Medialuna", "quantity", 3, "price", 0.8))), promise);
        printer.disconnect(promise);
    }
}
