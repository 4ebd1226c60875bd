package tls.app.ads.stopwatch.view;

public interface StopWatchObserver {
    /**
     * Time arrives split per display digit. Lap passes only the leading four.
     */
    public void updateTime(int hours, int tenMinutes, int minutes, int tenSeconds, int seconds, int tensOfSeconds, int hundredths,
            int tensOfHundredths);
    public void lap(int hours, int tenMinutes, int minutes, int tenSeconds);
}
