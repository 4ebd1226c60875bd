package tls.app.ads.stopwatch.view;

/**
 * Receives timer readings split into hours, minutes, seconds and hundredths, plus alarms.
 */
public interface TimerObserver {

	/*
	 Update time data
	 	
	 	@Parameters
	 	hours:			Watch hours display
	 	minutes:		Watch minutes display
	 	seconds:		Watch seconds display
	 	hundreths:		Watch hundreths of second display
	 */	
	public void updateTime(int hours, int minutes, int seconds, int hundreths);

	// Timer alarm
	public void timerAlarm(int alarmID);
}
