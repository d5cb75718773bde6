/*
 * Checks the module and the package under Robolectric. Results are read through answer, which
 * records what a method hands its promise, and printed output is read from the device's paper
 * text. JUnit builds a new instance for each test, so each test starts with an unopened printer
 * that has paper and nothing printed.
 */
package com.elrinex.pos.modules;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.os.Build;

import com.facebook.react.bridge.*;

import java.util.function.Consumer;

import org.junit.*;
import org.junit.runner.*;
import org.mockito.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CentermPrinterTest {
    private final ReactApplicationContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
    private final CentermPrinterModule module = new CentermPrinterModule(context);

    /** What the method resolves with, or the code it rejects with. */
    private static Object answer(Consumer<Promise> method) {
        Object[] answer = new Object[1];
        // The mock records the first argument of any call, which is the value for resolve and the
        // code for reject; a later call overwrites an earlier one.
        method.accept(mock(Promise.class, call -> {
            answer[0] = call.getArgument(0);
            return null;
        }));
        return answer[0];
    }

    @Test
    public void packageHandsTheHostAWorkingTurboModule() {
        CentermPrinterPackage printerPackage = new CentermPrinterPackage();
        NativeCentermPrinterSpec printer = (NativeCentermPrinterSpec) printerPackage.getModule("CentermPrinter", context);
        assertTrue(printerPackage.getReactModuleInfoProvider().getReactModuleInfos().get("CentermPrinter").isTurboModule());
        assertNull(printerPackage.getModule("Other", context));
        assertEquals(true, answer(printer::connect));
        assertEquals(true, answer(printer::isConnected));
        // Arguments is stubbed only inside this block, so getInfo can return a JavaOnlyMap that
        // compares equal to the expected map.
        try (MockedStatic<Arguments> arguments = mockStatic(Arguments.class, createMap -> new JavaOnlyMap())) {
            assertEquals(JavaOnlyMap.of("model", Build.MODEL, "serialNumber", Build.SERIAL), answer(printer::getInfo));
        }
        assertEquals(true, answer(printer::disconnect));
        assertEquals(false, answer(printer::isConnected));
    }

    @Test
    public void answersWhenConnectedAndPrintsWithPaper() {
        assertEquals("NOT_CONNECTED", answer(module::getInfo));
        assertEquals("NOT_CONNECTED", answer(module::printTest));
        module.connect(mock(Promise.class));
        assertEquals("OK", answer(module::getStatus));
        // With the paper flag off, getStatus still resolves, while printTest and printReceipt are
        // rejected by ready.
        module.printer.setPaper(false);
        assertEquals("OUT_OF_PAPER", answer(module::getStatus));
        assertEquals("PRINTER_ERROR", answer(module::printTest));
        // The empty map would fail the item check, but ready rejects first, and the next line
        // shows that nothing reached the paper.
        assertEquals("PRINTER_ERROR", answer(promise -> module.printReceipt(new JavaOnlyMap(), promise)));
        assertEquals("", module.printer.getPaper());
    }

    @Test
    public void printsTestPagesAndReceipts() {
        module.connect(mock(Promise.class));
        // An empty item list is rejected before anything is printed, so the paper still starts
        // with the test page checked below.
        assertEquals("INVALID_RECEIPT", answer(promise -> module.printReceipt(JavaOnlyMap.of("items", new JavaOnlyArray()), promise)));
        assertEquals(true, answer(module::printTest));
        ReadableMap receipt = JavaOnlyMap.of("header", "Shop", "footer", "Thanks", "items", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "Tea", "quantity", 2, "price", 1.5),
                JavaOnlyMap.of("name", "Cake", "quantity", 0.5, "price", 4.55)));
        assertEquals(true, answer(promise -> module.printReceipt(receipt, promise)));
        assertTrue(module.printer.getPaper().startsWith("CentermPrinter test page\n" + Build.MODEL + "\n"));
        // feed(3) prints two newlines followed by its own line end, so Thanks is followed by four
        // newlines before the 32-dash cut. Cake's 0.5 x 4.55 = 2.275 rounds half up to 2.28.
        assertTrue(module.printer.getPaper().contains("\n\nShop\n2 x Tea  3.00\n0.5 x Cake  2.28\nTOTAL  5.28\nThanks\n\n\n\n---"));
    }
}
