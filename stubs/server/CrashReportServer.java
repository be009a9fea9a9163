// Stand-in for the crash-report server: keeps every report it receives.
package server;

import reports.CrashReport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReportServer {
    public final List<CrashReport> received = new CopyOnWriteArrayList<>();

    public void receive(CrashReport report) {
        received.add(report);
    }
}
