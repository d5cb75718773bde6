/*
 * Bridges a JavaScript printer API to one PrinterDevice that lives as long as the module. connect
 * opens the device with the app context and disconnect closes it. Every other call first checks
 * that the device is open, and printing calls also pass through ready, which rejects unless the
 * device reports OK. Guards reject and return at once, so a failed check never goes on to print or
 * resolve.
 */
package com.elrinex.pos.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import printersdk.PrinterDevice;

public class CentermPrinterModule extends NativeCentermPrinterSpec {
    final PrinterDevice printer = new PrinterDevice();

    public CentermPrinterModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void connect(Promise promise) {
        printer.open(getReactApplicationContext());
        promise.resolve(true);
    }

    @Override
    public void isConnected(Promise promise) {
        promise.resolve(printer.isOpen());
    }

    @Override
    public void disconnect(Promise promise) {
        printer.close();
        promise.resolve(true);
    }

    @Override
    public void getInfo(Promise promise) {
        // When connected returns false it has already rejected the promise, so returning here
        // keeps the promise from being settled twice.
        if (!connected(promise)) return;
        WritableMap info = Arguments.createMap();
        info.putString("model", printer.getModel());
        info.putString("serialNumber", printer.getSerialNumber());
        promise.resolve(info);
    }

    @Override
    public void getStatus(Promise promise) {
        if (connected(promise)) promise.resolve(statusName(printer.getStatus()));
    }

    @Override
    public void printTest(Promise promise) {
        if (!ready(promise)) return;
        printer.printText(NAME + " test page");
        printer.printText(printer.getModel());
        printer.printText(new Date().toString());
        printer.feed(3);
        promise.resolve(true);
    }

    @Override
    public void printReceipt(ReadableMap receiptData, Promise promise) {
        // Readiness is checked before the items, so a receipt sent to a printer without paper is
        // rejected as PRINTER_ERROR even if it has no items.
        if (!ready(promise)) return;
        ReadableArray items = receiptData.getArray("items");
        if (items == null || items.size() == 0) {
            promise.reject("INVALID_RECEIPT", "The receipt has no items");
            return;
        }
        if (receiptData.hasKey("header")) printer.printText(receiptData.getString("header"));
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            ReadableMap item = items.getMap(i);
            // valueOf goes through the double's shortest decimal string, so 4.55 becomes exactly
            // 4.55 and not its binary approximation.
            BigDecimal quantity = BigDecimal.valueOf(item.getDouble("quantity"));
            BigDecimal amount = quantity.multiply(BigDecimal.valueOf(item.getDouble("price")))
                    .setScale(2, RoundingMode.HALF_UP);
            total = total.add(amount);
            // stripTrailingZeros prints a quantity of 2.0 as "2", while 0.5 stays "0.5".
            printer.printText(quantity.stripTrailingZeros().toPlainString() + " x " + item.getString("name") + "  " + amount);
        }
        printer.printText("TOTAL  " + total);
        if (receiptData.hasKey("footer")) printer.printText(receiptData.getString("footer"));
        printer.feed(3);
        printer.cut();
        promise.resolve(true);
    }

    private boolean connected(Promise promise) {
        if (!printer.isOpen()) promise.reject("NOT_CONNECTED", "The printer is not connected");
        return printer.isOpen();
    }

    /**
     * The status is read once, so the rejection message and the returned result come from the same
     * reading.
     */
    private boolean ready(Promise promise) {
        if (!connected(promise)) return false;
        int status = printer.getStatus();
        if (status != PrinterDevice.STATUS_OK) promise.reject("PRINTER_ERROR", statusName(status));
        return status == PrinterDevice.STATUS_OK;
    }

    private static String statusName(int status) {
        // Only STATUS_NO_PAPER gets its own name, and any other code reads as "OK".
        return status == PrinterDevice.STATUS_NO_PAPER ? "OUT_OF_PAPER" : "OK";
    }
}
