/*
 * Holds display settings: a fixed list of eight color arrays, the current background and button
 * colors taken from that list, and one background bitmap sized to the screen. The constructor
 * fills the list and bitmap through init and then picks the current colors. setScreenSize rebuilds
 * both the list and the bitmap.
 */
package tls.app.ads.stopwatch.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

import tls.app.ads.stopwatch.ui.ImageFactory;

public class SettingsManager {

	private static final int NUMBER_COLORS = 8;

	//Default Background
	private int[] color1 = {255, 255, 155, 255};
	//Default Button
	private int[] color2 = {255, 155, 255, 255};
	private int[] color3 = {255, 255, 255, 255};
	private int[] color4 = {255, 255, 255, 255};
	private int[] color5 = {255, 255, 255, 255};
	private int[] color6 = {255, 255, 255, 255};
	private int[] color7 = {255, 255, 255, 255};
	private int[] color8 = {255, 255, 255, 255};

	private ArrayList<int[]> mColors;

	private int mSelectedBackground;
	private int mScreenWidth;
	private int mScreenHeight;

	private int[] mBackgroundColor;
	private int[] mButtonColor;
	private Sound mSound;

	private Bitmap[] mBackgrounds = new Bitmap[1];
	private ImageFactory mImageFactory;

	enum Sound {
		MUTE,
		GONG_GONG,
		WHISTLE
	}

	public SettingsManager(String filename, ImageFactory imageFactory, int screenWidth, int screenHeight) {
		// Sets capacity only, and the list stays empty until init adds the eight arrays.
		mColors = new ArrayList<int[]>(NUMBER_COLORS);
		mSelectedBackground = 0;
		mImageFactory = imageFactory;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		init();
		// Must come after init, because readFile reads entries 0 and 1 of the list, and the list
		// is empty before then.
		readFile(filename);
	}

	public void setScreenSize(int w, int h) {
		mScreenWidth = w;
		mScreenHeight = h;
		// Re-adds the same array objects, so the selected colors still refer to list entries,
		// while the bitmap is regenerated at the new size.
		init();
	}

	private void readFile(String filename) {
		mBackgroundColor = mColors.get(0);
		mButtonColor = mColors.get(1);
	}

	private void init() {
		mColors.clear();
		mColors.add(color1);
		mColors.add(color2);
		mColors.add(color3);
		mColors.add(color4);
		mColors.add(color5);
		mColors.add(color6);
		mColors.add(color7);
		mColors.add(color8);

		// Slot 0 is the one indexed by mSelectedBackground, which stays 0.
		mBackgrounds[0] = mImageFactory.getImage(ImageFactory.ImageT.BACKGROUND, mScreenWidth, mScreenHeight);
	}

	/* Queries -------------------------------------------*/

	public ArrayList<int[]> getColors() {
		// Returns the live list, so changes to it or to its arrays change these settings.
		return mColors;
	}

	public int[] getBackgroundColor() {
		return mBackgroundColor;
	}

	public int[] getButtonColor() {
		return mButtonColor;
	}

	public Bitmap getButtonBackground() {
		return mBackgrounds[mSelectedBackground];
	}

	public Sound getSound() {
		return mSound;
	}
}
