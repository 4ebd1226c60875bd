/** Real pixels: the legacy graphics mode draws no Paths, so no clock digits. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package tls.app.ads.stopwatch;

import org.robolectric.annotation.GraphicsMode;
