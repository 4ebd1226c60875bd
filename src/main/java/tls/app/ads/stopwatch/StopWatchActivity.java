package tls.app.ads.stopwatch;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's one screen: the layout holds the panel, which draws and handles every page.
 */
public class StopWatchActivity extends Activity {

	private StopWatchPanel mPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stop_watch);
		mPanel = findViewById(R.id.panel);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPanel.doPause();
	}

	@Override
	protected void onDestroy() {
		mPanel.doDestroy();
		super.onDestroy();
	}
}
