/*
 * Holds no state, and its only member is an empty constructor.
 */
package tls.app.ads.stopwatch.controller;

public class SettingsController {

	public SettingsController() {
	}
}
