/*
 * Lets an object be told, through settingsChanged, that settings have changed.
 */
package tls.app.ads.stopwatch.view;

public interface SettingsObserver {
	public void settingsChanged();
}
