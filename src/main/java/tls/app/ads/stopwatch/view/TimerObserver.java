package tls.app.ads.stopwatch.view;

/**
 * Receives each timer's id with its time left in hours, minutes and seconds, plus alarms.
 */
public interface TimerObserver {

	/*
	 Update time data
	 	
	 	@Parameters
	 	timerId:		Id of the timer
	 	hours:			Timer hours display
	 	minutes:		Timer minutes display
	 	seconds:		Timer seconds display
	 */	
	public void updateTime(int timerId, int hours, int minutes, int seconds);

	// Timer alarm
	public void timerAlarm(int alarmID);
}
