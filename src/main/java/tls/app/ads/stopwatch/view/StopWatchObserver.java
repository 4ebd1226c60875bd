package tls.app.ads.stopwatch.view;

public interface StopWatchObserver {
    /**
     * The time since the start, then the time since the last lap. Lap passes the time since the
     * start at that moment.
     */
    public void updateTime(int hours, int minutes, int seconds, int hundreths, int lapHours, int lapMinutes, int lapSeconds,
            int lapHundreths);
    public void lap(int hours, int minutes, int seconds, int hundreths);
}
