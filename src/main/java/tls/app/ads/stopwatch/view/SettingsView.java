/*
 * SettingsView draws the settings screen and handles its touches: two theme toggle buttons and two
 * sound toggle buttons, laid over two background bitmaps. Construction stores the surface size,
 * builds the four static clock paints, loads the saved theme and sound from the settings file, and
 * then builds buttons and backgrounds sized as fractions of the surface. Theme and sound live in
 * static fields, so other code can read getClockPaint, getClockTextPaint and getSound without an
 * instance. doDestroy writes both values back as two space-separated enum names.
 */
package tls.app.ads.stopwatch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.StringTokenizer;

import tls.app.ads.stopwatch.Definitions;
import tls.app.ads.stopwatch.controller.SettingsController;
import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.ui.ImageFactory;
import tls.app.ads.stopwatch.ui.ToggleButton;
import tls.app.ads.stopwatch.util.FileManager;

public class SettingsView{
	
	//Current settings are saved between onPauses and close/open
	public static Theme mTheme = Theme.THEME_DARK;
	/**
	 * Both static fields are the defaults until readConfigurations overwrites them, and they keep
	 * their values for as long as the class stays loaded.
	 */
	public static Sound mSound = Sound.SOUND_WHISTLE;

	/**
	 * The four paints are static and are only assigned in init, so the static getters return null
	 * until a SettingsView has been constructed.
	 */
	private static Paint mPaintClockDark;
	private static Paint paintClockTextDark;
	private static Paint paintClockLight;
	private static Paint paintClockTextLight;

	/**
	 * Every layout position and size is one of these dimensions multiplied by a fractional
	 * constant from Definitions.
	 */
	private float mScreenWidth, mScreenHeight;
	
	private ToggleButton mButtonThemeDark, mButtonThemeLight;
	private ToggleButton mButtonSoundBell, mButtonSoundWhistle;

	private float mBitmapThemeTop, mBitmapThemeLeft;
	private float mBitmapSoundTop, mBitmapSoundLeft;

	private Bitmap mBackgroundTheme, mBackgroundSound;
	
	private ImageFactory mImageFactory;
	/**
	 * Holds a single observer, the last one passed to addObserver.
	 */
	private SettingsObserver mSettingsObserver;
	private SoundPlayer mPlayer;
	private Context mContext;

	/**
	 * The constant names are the exact tokens written to and parsed from the settings file, so
	 * renaming a constant stops older saved files from matching.
	 */
	public static enum Theme {
		THEME_DARK, THEME_LIGHT
	};
	
	public static enum Sound {
		SOUND_BELL, SOUND_WHISTLE
	};

	/**
	 * Configuration menu. Sound configuration and UI.
	 * 
	 * @param widthScreen
	 *            The SurfaceView's width on which is drawn
	 * @param heightScreen
	 *            The SurfaceView's height on which is drawn
	 */
	public SettingsView(Context context, float widthScreen, float heightScreen, SettingsController settingsController, SoundPlayer player,
			ImageFactory imageFactory) {
		super();
		
		mContext = context;
		mPlayer = player;
		mImageFactory = imageFactory;
		updateSizes(widthScreen, heightScreen);
		init();
	}

	public void doPause() {
	}

	/**
	 * With the light theme and the bell sound, this writes "THEME_LIGHT SOUND_BELL", the format
	 * that readConfigurations parses.
	 */
	public void doDestroy() {
		//save current settings from theme and sound menu
		//themeName soundName
		String cnf = mTheme + " " + mSound;
		FileManager.getInstance(mContext).writeFile(Definitions.FILE_SETTINGS_CNF, cnf);
	}
	
	/**
	 * @return mTheme
	 */
	public static Theme getTheme() {
		return mTheme;
	}
	
	public static Sound getSound() {
		return mSound;
	}

	/**
	 * Selects the dark or light paint from the current static theme, and falls back to dark in the
	 * default branch.
	 */
	public static Paint getClockPaint() {
		Paint paint = null;
		switch (mTheme) {
		case THEME_DARK:
			paint = mPaintClockDark;
			break;
		case THEME_LIGHT:
			paint = paintClockLight;
			break;
		default:
			paint = mPaintClockDark;
			break;
		}
		return paint;
	}

	public static Paint getClockTextPaint() {
		Paint paint = null;
		switch (mTheme) {
		case THEME_DARK:
			paint = paintClockTextDark;
			break;
		case THEME_LIGHT:
			paint = paintClockTextLight;
			break;
		default:
			paint = paintClockTextDark;
			break;
		}
		return paint;
	}

	/**
	 * Only stores the size; the images are built later by init, or again by setScreenSize.
	 */
	private void updateSizes(float widthScreen, float heightScreen) {
		mScreenWidth = widthScreen;
		mScreenHeight = heightScreen;
		
	}

	/**
	 * The order matters: readConfigurations must run before updateImages so that the toggle states
	 * of the new buttons match the loaded settings.
	 */
	private void init() {
		
		mPaintClockDark = new Paint();
		mPaintClockDark.setARGB(Definitions.COLOR_CLOCK_DARK[0], Definitions.COLOR_CLOCK_DARK[1], Definitions.COLOR_CLOCK_DARK[2],
				Definitions.COLOR_CLOCK_DARK[3]);

		paintClockTextDark = new Paint();
		paintClockTextDark.setARGB(Definitions.COLOR_CLOCK_TEXT_DARK[0], Definitions.COLOR_CLOCK_TEXT_DARK[1], Definitions.COLOR_CLOCK_TEXT_DARK[2],
				Definitions.COLOR_CLOCK_TEXT_DARK[3]);

		paintClockLight = new Paint();
		paintClockLight.setARGB(Definitions.COLOR_CLOCK_LIGHT[0], Definitions.COLOR_CLOCK_LIGHT[1], Definitions.COLOR_CLOCK_LIGHT[2],
				Definitions.COLOR_CLOCK_LIGHT[3]);

		paintClockTextLight = new Paint();
		paintClockTextLight.setARGB(Definitions.COLOR_CLOCK_TEXT_LIGHT[0], Definitions.COLOR_CLOCK_TEXT_LIGHT[1],
				Definitions.COLOR_CLOCK_TEXT_LIGHT[2], Definitions.COLOR_CLOCK_TEXT_LIGHT[3]);

		readConfigurations();
		
		updateImages();
	}

	/**
	 * The text is split on whitespace: the first token picks the theme and the second the sound,
	 * and an unrecognised token leaves that setting unchanged. If the file holds only
	 * "THEME_LIGHT", the theme is applied, then the second nextToken throws, and the catch leaves
	 * the sound as it was. Any failure in reading the file is swallowed the same way.
	 */
	private void readConfigurations() {
		
		try {
			String data = FileManager.getInstance(mContext).readFile(Definitions.FILE_SETTINGS_CNF);
			if (data != null && data.length() > 0) {
				StringTokenizer token = new StringTokenizer(data);
				// String concatenation with an enum yields its constant name, such as
				// "THEME_DARK".
				String checkThemeDark = "" + Theme.THEME_DARK;
				String checkThemeLight = "" + Theme.THEME_LIGHT;
				String checkTheme = token.nextToken();
				if (checkTheme.compareTo(checkThemeLight) == 0) {	// light theme
					mTheme = Theme.THEME_LIGHT;
				} else if (checkTheme.compareTo(checkThemeDark) == 0) {	// dark theme
					mTheme = Theme.THEME_DARK;
				}
				String checkSoundWhistle= "" + Sound.SOUND_WHISTLE;
				String checkSoundBell = "" + Sound.SOUND_BELL;
				String checkSound = token.nextToken();
				if (checkSound.compareTo(checkSoundWhistle) == 0) {	// whistle
					mSound = Sound.SOUND_WHISTLE;
				} else if (checkSound.compareTo(checkSoundBell) == 0) {	// bell
					mSound = Sound.SOUND_BELL;
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Rebuilds all buttons and backgrounds for the new size; their toggled state is taken again
	 * from the static fields.
	 */
	public void setScreenSize(float w, float h) {
		mScreenHeight = h;
		mScreenWidth = w;
		updateImages();
	}

	public void updateImages() {
		
		// Width is the span between two fractions of the screen width: with fractions 0.05 and
		// 0.45 on a 1000-pixel width, it is 400 pixels. Both theme buttons share this size and
		// differ only in their left edge.
		int buttonWidth = (int) (Definitions.SETTINGS_BTN_THEME_1_RIGHT * mScreenWidth - mScreenWidth * Definitions.SETTINGS_BTN_THEME_1_LEFT);
		int buttonHeight = (int) (Definitions.SETTINGS_TOP_BTN_BOTTOM * mScreenHeight - mScreenHeight * Definitions.SETTINGS_TOP_BTN_TOP);
		mButtonThemeDark = new ToggleButton(mScreenWidth * Definitions.SETTINGS_BTN_THEME_1_LEFT, mScreenHeight * Definitions.SETTINGS_TOP_BTN_TOP, 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_THEME_DARK, buttonWidth, buttonHeight), 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_THEME_DARK_SEL, buttonWidth, buttonHeight));
		if (mTheme == Theme.THEME_DARK) {
			mButtonThemeDark.setToggled(true);
		}
		mButtonThemeLight = new ToggleButton(Definitions.SETTINGS_BTN_THEME_2_LEFT * mScreenWidth, mScreenHeight * Definitions.SETTINGS_TOP_BTN_TOP, 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_THEME_LIGHT, buttonWidth, buttonHeight), 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_THEME_LIGHT_SEL, buttonWidth, buttonHeight));
		if (mTheme == Theme.THEME_LIGHT) {
			mButtonThemeLight.setToggled(true);
		}
		// Both sound buttons share a second size, placed on the centre row rather than the top
		// row.
		buttonWidth = (int) (Definitions.SETTINGS_BTN_SOUND_1_RIGHT * mScreenWidth - mScreenWidth * Definitions.SETTINGS_BTN_SOUND_1_LEFT);
		buttonHeight = (int) (Definitions.SETTINGS_CENTER_BTN_BOTTOM * mScreenHeight - mScreenHeight * Definitions.SETTINGS_CENTER_BTN_TOP);
		mButtonSoundBell = new ToggleButton(mScreenWidth * Definitions.SETTINGS_BTN_SOUND_1_LEFT, mScreenHeight * Definitions.SETTINGS_CENTER_BTN_TOP, 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_SOUND_BELL, buttonWidth, buttonHeight), 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_SOUND_BELL_SEL, buttonWidth, buttonHeight));
		if (mSound == Sound.SOUND_BELL) {
			mButtonSoundBell.setToggled(true);
		}
		mButtonSoundWhistle = new ToggleButton(Definitions.SETTINGS_BTN_SOUND_2_LEFT * mScreenWidth, mScreenHeight * Definitions.SETTINGS_CENTER_BTN_TOP, 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_SOUND_WHISTLE, buttonWidth, buttonHeight), 
				mImageFactory.getImage(ImageFactory.ImageT.SETTINGS_SOUND_WHISTLE_SEL, buttonWidth, buttonHeight));
		if (mSound == Sound.SOUND_WHISTLE) {
			mButtonSoundWhistle.setToggled(true);
		}
		
		// Both backgrounds get the same size: the width comes from the theme constants and the
		// height from the sound constants.
		int backgroundWidth = (int) (Definitions.SETTINGS_BACKGROUND_THEME_RIGHT * mScreenWidth - mScreenWidth * Definitions.SETTINGS_BACKGROUND_THEME_LEFT);
		int backgroundHeight = (int) (Definitions.SETTINGS_BACKGROUND_SOUND_BOTTOM * mScreenHeight - Definitions.SETTINGS_BACKGROUND_SOUND_TOP * mScreenHeight);
		mBackgroundTheme = mImageFactory.getImage(ImageFactory.ImageT.BACKGROUND_THEME, backgroundWidth, backgroundHeight);
		mBackgroundSound = mImageFactory.getImage(ImageFactory.ImageT.BACKGROUND_SOUND, backgroundWidth, backgroundHeight);

		mBitmapThemeLeft = mScreenWidth * Definitions.SETTINGS_BACKGROUND_THEME_LEFT;
		mBitmapThemeTop = Definitions.SETTINGS_BACKGROUND_THEME_TOP * mScreenHeight;
		mBitmapSoundLeft = mScreenWidth * Definitions.SETTINGS_BACKGROUND_SOUND_LEFT;
		mBitmapSoundTop = Definitions.SETTINGS_BACKGROUND_SOUND_TOP * mScreenHeight;
	}
	
	/**
	 * Buttons are tested in a fixed order and the first push that returns true wins, so one touch
	 * changes at most one setting. A theme change marks a redraw and notifies the observer. A
	 * sound change only plays the newly chosen sound. The method returns false in every case.
	 */
	public boolean doTouch(int eventAction, long eventTime, float logicalX, float logicalY) {
		boolean redraw = false;

		if (mButtonThemeDark.push(logicalX, logicalY)) {
			mTheme = Theme.THEME_DARK;
			mButtonThemeDark.setToggled(true);
			mButtonThemeLight.setToggled(false);
			redraw = true;
		} else if (mButtonThemeLight.push(logicalX, logicalY)) {
			mTheme = Theme.THEME_LIGHT;
			mButtonThemeDark.setToggled(false);
			mButtonThemeLight.setToggled(true);
			redraw = true;
		} else if (mButtonSoundBell.push(logicalX, logicalY)) {
			mSound = Sound.SOUND_BELL;
			mButtonSoundBell.setToggled(true);
			mButtonSoundWhistle.setToggled(false);
			mPlayer.play(getSound());
		} else if (mButtonSoundWhistle.push(logicalX, logicalY)) {
			mSound = Sound.SOUND_WHISTLE;
			mButtonSoundBell.setToggled(false);
			mButtonSoundWhistle.setToggled(true);
			mPlayer.play(getSound());
		}
		// Only theme changes reach here, so addObserver must have been called before a theme
		// button can be touched.
		if (redraw) {
			//Theme was changed. Inform the observer.
			mSettingsObserver.settingsChanged();
		}
		return false;
	}
	
	public void addObserver(SettingsObserver o) {
		mSettingsObserver = o;
	}
	
	/**
	 * The backgrounds are drawn first so that the buttons appear on top of them.
	 */
	public void doDraw(Canvas c) {
		c.drawBitmap(mBackgroundTheme, mBitmapThemeLeft, mBitmapThemeTop, null);
		c.drawBitmap(mBackgroundSound, mBitmapSoundLeft, mBitmapSoundTop, null);
		
		mButtonThemeDark.doDraw(c);
		mButtonThemeLight.doDraw(c);
		mButtonSoundBell.doDraw(c);
		mButtonSoundWhistle.doDraw(c);
	}
	public void doUpdate() {
	}
}
