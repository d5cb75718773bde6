/* Stand-in for the terminal's printer SDK, which runs only on the device: it holds the connection,
 * a paper flag and the paper, what was printed, also written to standard output. */
package printersdk;

import android.content.Context;
import android.os.Build;

public class PrinterDevice {
    public static final int STATUS_OK = 0;
    public static final int STATUS_NO_PAPER = 1;

    private Context context;
    private boolean paper = true;
    private final StringBuilder printed = new StringBuilder();

    public void open(Context context) { this.context = context; }
    public void close() { context = null; }
    public boolean isOpen() { return context != null; }
    public String getModel() { return Build.MODEL; }
    public String getSerialNumber() { return Build.SERIAL; }
    public int getStatus() { return paper ? STATUS_OK : STATUS_NO_PAPER; }
    public void setPaper(boolean paper) { this.paper = paper; }
    public String getPaper() { return printed.toString(); }

    public void printText(String text) {
        printed.append(text).append('\n');
        System.out.println(text);
    }

    public void feed(int lines) { printText("\n".repeat(lines - 1)); }
    public void cut() { printText("-".repeat(32)); }
}
