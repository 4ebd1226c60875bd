/*
 * Holds shared layout constants, clock colors, a page enumeration and configuration file names,
 * with no methods. Every float lies between 0 and 1. Several values are derived from others, so
 * changing a base value also moves the values built on it.
 */
package tls.app.ads.stopwatch;

public interface Definitions {

	// Positions
	float POS_TOTAL = 0.98f;
	float POS_LEFT 	= 0.01f;
	float POS_TOP 	= 0.15f;
	/**
	 * Derived as 0.01 + 0.98, giving 0.99, so the left and right margins are both 0.01.
	 */
	float POS_RIGHT = POS_LEFT + POS_TOTAL;

	// Clock Metrics
	float CLOCK_SPACER 	= 0.01f;
	float CLOCK_TOP 	= 0.23300001f;
	/**
	 * The clock band spans 0.383 - 0.233 = 0.15.
	 */
	float CLOCK_BOTTOM 	= 0.38300002f;

	// Tab Metrics
	float TAB_BTN_TOP 				= 0.15f;
	float TAB_BTN_BOTTOM 			= 0.23f;
	float TAB_BTN_SIZE 				= 0.14f;
	float TAB_BTN_SPACE 			= 0.01f;

	/**
	 * Tabs one to three are 0.26 or 0.27 wide with 0.01 gaps between them; the fourth spans only
	 * 0.15 and ends at 0.99, like POS_RIGHT.
	 */
	float TAB_BTN_1_LEFT 			= 0.01f;
	float TAB_BTN_1_RIGHT 			= 0.27f;
	float TAB_BTN_2_LEFT 			= 0.28f;
	float TAB_BTN_2_RIGHT 			= 0.55f;
	float TAB_BTN_3_LEFT 			= 0.56f;
	float TAB_BTN_3_RIGHT 			= 0.83000004f;
	float TAB_BTN_4_LEFT 			= 0.84000003f;
	float TAB_BTN_4_RIGHT 			= 0.99f;

	// Settings Metrics
	float SETTINGS_SPACE_X 			= 0.01f;
	float SETTINGS_SPACE_Y 			= 0.05f;
	float SETTINGS_TOP_BTN_TOP 		= 0.38f;
	/**
	 * Each settings button row is about 0.0833 tall, e.g. 0.46333334 - 0.38.
	 */
	float SETTINGS_TOP_BTN_BOTTOM 	= 0.46333334f;
	float SETTINGS_CENTER_BTN_TOP 	= 0.63000005f;
	float SETTINGS_CENTER_BTN_BOTTOM= 0.71333337f;

	float SETTINGS_BTN_THEME_1_LEFT 	= 0.1f;
	float SETTINGS_BTN_THEME_1_RIGHT 	= 0.4f;
	float SETTINGS_BTN_SOUND_1_LEFT 	= 0.1f;
	float SETTINGS_BTN_SOUND_1_RIGHT 	= SETTINGS_BTN_THEME_1_RIGHT;
	float SETTINGS_BTN_THEME_2_LEFT 	= 0.6f;
	float SETTINGS_BTN_THEME_2_RIGHT 	= 0.90000004f;
	float SETTINGS_BTN_SOUND_2_LEFT 	= SETTINGS_BTN_THEME_2_LEFT;
	float SETTINGS_BTN_SOUND_2_RIGHT 	= SETTINGS_BTN_THEME_2_RIGHT;

	float SETTINGS_BACKGROUND_HEIGHT 	= 0.2f;
	float SETTINGS_BACKGROUND_WIDTH 	= 0.9f;
	/**
	 * Both background boxes span 0.95 - 0.05 = 0.9 across and 0.2 down, matching
	 * SETTINGS_BACKGROUND_WIDTH and SETTINGS_BACKGROUND_HEIGHT.
	 */
	float SETTINGS_BACKGROUND_THEME_LEFT 	= 0.050000012f;
	float SETTINGS_BACKGROUND_THEME_RIGHT 	= 0.95f;
	float SETTINGS_BACKGROUND_THEME_TOP 	= 0.28f;
	float SETTINGS_BACKGROUND_THEME_BOTTOM 	= 0.48000002f;
	float SETTINGS_BACKGROUND_SOUND_LEFT 	= 0.050000012f;
	float SETTINGS_BACKGROUND_SOUND_RIGHT 	= 0.95f;
	float SETTINGS_BACKGROUND_SOUND_TOP 	= 0.53000003f;
	float SETTINGS_BACKGROUND_SOUND_BOTTOM 	= 0.73f;

	// Interval Metrics
	int MAX_TIMER_VIEWS 				= 40;
	float INTERVAL_SIZE 				= 0.07538462f;
	float INTERVAL_SPACE 				= 0.01f;
	float INTERVAL_ADD_BTN_LEFT 		= 0.8392308f;
	/**
	 * Derived as 1.0 - 0.01 = 0.99, the same right edge as POS_RIGHT.
	 */
	float INTERVAL_ADD_BTN_RIGHT 		= 1.0f - INTERVAL_SPACE;

	float INTERVAL_BOTTOM_BTN_TOP 		= 0.773f;
	float INTERVAL_BOTTOM_BTN_BOTTOM 	= 0.973f;
	float INTERVAL_CENTER_BTN_TOP 		= 0.523f;
	float INTERVAL_CENTER_BTN_BOTTOM 	= 0.723f;
	float INTERVAL_TOP_BTN_TOP 			= 0.393f;
	float INTERVAL_TOP_BTN_BOTTOM 		= 0.473f;

	/**
	 * Start and stop are both about 0.3015 wide, and the stop button's left edge equals
	 * INTERVAL_SIZE.
	 */
	float INTERVAL_BOTTOM_START_BTN_LEFT 	= 0.60307693f;
	float INTERVAL_BOTTOM_START_BTN_RIGHT 	= 0.9046154f;
	float INTERVAL_BOTTOM_STOP_BTN_LEFT 	= 0.07538462f;
	float INTERVAL_BOTTOM_STOP_BTN_RIGHT 	= 0.37692308f;

	/**
	 * Each button is about 0.2262 wide, with gaps of about 0.0754 (INTERVAL_SIZE) between them,
	 * e.g. 0.37692308 - 0.30153847.
	 */
	float INTERVAL_CENTER_HOUR_BTN_LEFT 	= 0.07538462f;
	float INTERVAL_CENTER_HOUR_BTN_RIGHT 	= 0.30153847f;
	float INTERVAL_CENTER_MINUTES_BTN_LEFT 	= 0.37692308f;
	float INTERVAL_CENTER_MINUTES_BTN_RIGHT = 0.60307693f;
	float INTERVAL_CENTER_SECONDS_BTN_LEFT 	= 0.67846155f;
	float INTERVAL_CENTER_SECONDS_BTN_RIGHT = 0.9046154f;

	float INTERVAL_DELETE_BTN_LEFT 			= 0.66846156f;
	float INTERVAL_DELETE_BTN_RIGHT 		= 0.8292308f;
	float INTERVAL_REPEAT_BTN_LEFT 			= INTERVAL_SPACE;
	float INTERVAL_REPEAT_BTN_RIGHT 		= 0.30153847f;


	// Stopwatch Metrics
	float STOPWATCH_BOTTOM_BTN_TOP 		= 0.773f;
	float STOPWATCH_BOTTOM_BTN_BOTTOM 	= 0.973f;

	float STOPWATCH_BOTTOM_START_BTN_LEFT 	= 0.60307693f;
	float STOPWATCH_BOTTOM_START_BTN_RIGHT 	= 0.9046154f;
	float STOPWATCH_BOTTOM_STOP_BTN_LEFT 	= 0.07538462f;
	float STOPWATCH_BOTTOM_STOP_BTN_RIGHT 	= 0.37692308f;


	// Clock Color Scheme (ARGB)
	 int [] COLOR_CLOCK_SHADOW		 = { 0xFF, 0x14, 0x14, 0x14 };
	 /**
	  * Elements run alpha, red, green, blue, each 0 to 255; COLOR_CLOCK_DARK and COLOR_CLOCK_LIGHT
	  * hold identical values.
	  */
	 int [] COLOR_CLOCK_REFLEX		 = { 0xFF, 0x8C, 0x8C, 0x8C };
	 int [] COLOR_CLOCK_DARK 		 = { 0xE1, 0x19, 0x19, 0x19 };
	 int [] COLOR_CLOCK_TEXT_DARK 	 = { 0xFF, 0x14, 0xB2, 0x32 };
	 int [] COLOR_CLOCK_LIGHT 		 = { 0xE1, 0x19, 0x19, 0x19 };
	 int [] COLOR_CLOCK_TEXT_LIGHT 	 = { 0xFF, 0xC0, 0xBC, 0x44 };


	/**
	 * Declaration order fixes the ordinals: interval 0, timer 1, stopwatch 2, settings 3.
	 */
	enum Page {
		PAGE_INTERVAL,
		PAGE_TIMER,
		PAGE_STOPWATCH,
		PAGE_SETTINGS
	}

	/**
	 * Plain file names with no directory part.
	 */
	String FILE_INTERVAL_CNF = "Interval.cnf";
	String FILE_TIMER_CNF = "Timer.cnf";
	String FILE_STOPWATCH_CNF = "StopWatch.cnf";
	String FILE_SETTINGS_CNF = "Settings.cnf";
}
