/*
 * Decodes the app's drawable resources into bitmaps scaled to a requested size, choosing a dark or
 * light variant according to the theme returned by SettingsView.getTheme(). getImage reads the
 * theme on every call, so images requested after a theme change follow the new theme without
 * rebuilding the factory. It passes the image type to one of two private lookup methods, each
 * mapping every ImageT constant to exactly one resource. It then scales the decoded result and
 * frees the full-size decode, so only the scaled bitmap reaches the caller.
 */
package tls.app.ads.stopwatch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import tls.app.ads.stopwatch.R;
import tls.app.ads.stopwatch.view.SettingsView;

public class ImageFactory {
	
	/**
	 * Used only to reach the app's Resources when decoding.
	 */
	private Context mContext;
	
	/**
	 * Every constant has a case in both getDarkImage and getLightImage; a constant added here
	 * without a case in both returns null from getImage for the theme that lacks it.
	 */
	public enum ImageT {TAB_INTERVAL, TAB_STOPWATCH, TAB_TIMER, TAB_SETTINGS,
						TAB_INTERVAL_SEL, TAB_STOPWATCH_SEL, TAB_TIMER_SEL, TAB_SETTINGS_SEL,
						SETTINGS_THEME_LIGHT, SETTINGS_THEME_DARK, SETTINGS_SOUND_WHISTLE, SETTINGS_SOUND_BELL,
						SETTINGS_THEME_LIGHT_SEL, SETTINGS_THEME_DARK_SEL, SETTINGS_SOUND_WHISTLE_SEL, SETTINGS_SOUND_BELL_SEL,
						BUTTON_REPEAT_ON, BUTTON_REPEAT_OFF, BUTTON_ADD, BUTTON_REMOVE, BUTTON_INC_DEC, BUTTON_CLEAR, BUTTON_STOP, BUTTON_PLAY, BUTTON_LAP, BUTTON_PAUSE,
						BACKGROUND_THEME, BACKGROUND_SOUND, BACKGROUND}
	
	public ImageFactory(Context context) {
		mContext = context;
	}
	
	/**
	 * Width and height are target pixel sizes, and filtering is on, so the bitmap is smoothed when
	 * resized. For example, a decode scaled to 120x60 gives a new 120x60 bitmap and the decoded
	 * original is recycled. The result is null when decoding fails or the type has no case for the
	 * current theme.
	 */
	public Bitmap getImage(ImageT imageType, int width, int height) {
		Bitmap buffer = null;
		Bitmap bitmap = null;
		// Read on each call rather than cached, so theme switches take effect on the next request.
		SettingsView.Theme theme = SettingsView.getTheme();		
		switch(theme) {
		case THEME_DARK:
			buffer = getDarkImage(imageType);
			break;
		case THEME_LIGHT:
			buffer = getLightImage(imageType);
			break;
		}		
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded; that null
		// is passed through to the caller.
		if(buffer != null) {
			bitmap = Bitmap.createScaledBitmap(buffer, width, height, true);
			// createScaledBitmap may hand back the source itself when no scaling is needed
			if(bitmap != buffer) {
				// Recycling releases the unscaled pixels at once; this is only done when a
				// distinct scaled copy exists, since recycling a bitmap that is also returned
				// would leave the caller an unusable image.
				buffer.recycle();
			}
		}
	    return bitmap ;
	}
	
	/**
	 * The factory keeps no decoded bitmaps, so calling this has no effect.
	 */
	public void clearAll() {
		
	}
	
	/**
	 * Returns a freshly decoded dark-theme bitmap each call, or null if the type has no case here;
	 * nothing is reused between calls, so repeated requests decode again.
	 */
	private Bitmap getDarkImage(ImageT imageType) {
		Bitmap result = null;
		
		switch(imageType) {
		case TAB_INTERVAL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_interval_dark);
			break;
		case TAB_STOPWATCH:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_stopwatch_dark);
			break;
		case TAB_TIMER:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_timer_dark);
			break;
		case TAB_SETTINGS:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_settings_dark);
			break;
		case TAB_INTERVAL_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_interval_dark_sel);
			break;
		case TAB_STOPWATCH_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_stopwatch_dark_sel);
			break;
		case TAB_TIMER_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_timer_dark_sel);
			break;
		case TAB_SETTINGS_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_settings_dark_sel);
			break;
		// The four theme-choice buttons and their selected forms use the same resources in both
		// themes, unlike the sound buttons and tabs, which have separate dark and light images.
		case SETTINGS_THEME_LIGHT:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_light);
			break;
		case SETTINGS_THEME_DARK:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_dark);
			break;
		case SETTINGS_SOUND_WHISTLE:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_whistle_dark);
			break;
		case SETTINGS_SOUND_BELL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_bell_dark);
			break;
		case SETTINGS_THEME_LIGHT_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_light_sel);
			break;
		case SETTINGS_THEME_DARK_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_dark_sel);
			break;
		case SETTINGS_SOUND_WHISTLE_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_whistle_dark_sel);
			break;
		case SETTINGS_SOUND_BELL_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_bell_dark_sel);
			break;
		case BUTTON_REPEAT_ON:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_repeat_on_dark);
			break;
		case BUTTON_REPEAT_OFF:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_repeat_off_dark);
			break;
		case BUTTON_ADD:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_add_dark);
			break;
		// BUTTON_REMOVE is backed by the resource named with del rather than remove.
		case BUTTON_REMOVE:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_del_dark);
			break;
		case BUTTON_INC_DEC:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_inc_dec_dark);
			break;
		case BUTTON_CLEAR:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_clear_dark);
			
			break;
		case BUTTON_STOP:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_stop_dark);
			break;
		case BUTTON_PLAY:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_play_dark);
			break;
		case BUTTON_LAP:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_lap_dark);
			break;
		case BUTTON_PAUSE:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_pause_dark);
			break;
		// The two settings section backgrounds are themed like the main BACKGROUND.
		case BACKGROUND_THEME:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_settings_theme_dark);
			break;
		case BACKGROUND_SOUND:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_settings_sound_dark);
			break;
		case BACKGROUND:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_dark);
			break;
		}	
		
		return result;
	}
	
	/**
	 * Mirror of getDarkImage for the light theme: same type-to-image layout, light resources, and
	 * a null result for any type without a case.
	 */
	private Bitmap getLightImage(ImageT imageType) {
		Bitmap result = null;
		
		switch(imageType) {
		case TAB_INTERVAL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_interval_light);
			break;
		case TAB_STOPWATCH:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_stopwatch_light);
			break;
		case TAB_TIMER:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_timer_light);
			break;
		case TAB_SETTINGS:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_settings_light);
			break;
		case TAB_INTERVAL_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_interval_light_sel);
			break;
		case TAB_STOPWATCH_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_stopwatch_light_sel);
			break;
		case TAB_TIMER_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_timer_light_sel);
			break;
		case TAB_SETTINGS_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab_settings_light_sel);
			break;
		// Same shared theme-button resources as in getDarkImage.
		case SETTINGS_THEME_LIGHT:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_light);
			break;
		case SETTINGS_THEME_DARK:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_dark);
			break;
		case SETTINGS_SOUND_WHISTLE:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_whistle_light);
			break;
		case SETTINGS_SOUND_BELL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_bell_light);
			break;
		case SETTINGS_THEME_LIGHT_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_light_sel);
			break;
		case SETTINGS_THEME_DARK_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_theme_dark_sel);
			break;
		case SETTINGS_SOUND_WHISTLE_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_whistle_light_sel);
			break;
		case SETTINGS_SOUND_BELL_SEL:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_sound_bell_light_sel);
			break;
		case BUTTON_REPEAT_ON:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_repeat_on_light);
			break;
		case BUTTON_REPEAT_OFF:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_repeat_off_light);
			break;
		case BUTTON_ADD:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_add_light);
			break;
		case BUTTON_REMOVE:
			// As in the dark set, removal maps to the del resource.
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_del_light);
			break;
		case BUTTON_INC_DEC:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_inc_dec_light);
			break;
		case BUTTON_CLEAR:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_clear_light);
			break;
		case BUTTON_STOP:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_stop_light);
			break;
		case BUTTON_PLAY:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_play_light);
			break;
		case BUTTON_LAP:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_lap_light);
			break;
		case BUTTON_PAUSE:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.button_pause_light);
			break;
		case BACKGROUND_THEME:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_settings_theme_light);
			break;
		case BACKGROUND_SOUND:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_settings_sound_light);
			break;
		case BACKGROUND:
			result = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_light);
			break;
		}	
		return result;
	}
}
