package ir.tapsell.sdk.monitor;

/** The bandwidth of the last response body read, in bytes per second; never 0. */
public class BandwidthMonitor {
    private static final BandwidthMonitor instance = new BandwidthMonitor();
    private volatile long bandwidth = 1;

    public static BandwidthMonitor instance() {
        return instance;
    }

    public void record(long bytes, long nanos) {
        // For example, 5,000 bytes in 2,000,000 ns gives 2,500,000 B/s. Zero nanos count as 1, and
        // zero bytes give 1.
        bandwidth = Math.max(1, bytes * 1000000000L / Math.max(1, nanos));
    }

    public long getBandwidth() {
        return bandwidth;
    }
}
