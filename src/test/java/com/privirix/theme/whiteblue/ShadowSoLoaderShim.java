package com.privirix.theme.whiteblue;

import com.facebook.common.soloader.SoLoaderShim;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Fresco loads its native libraries, built for Android devices, through this
 * class; the test JVM cannot load them, so nothing is loaded. Their memory functions are in
 * ShadowNativeMemoryChunk; the bitmap pinning ones have no meaning on the JVM and do nothing.
 */
@Implements(value = SoLoaderShim.class, isInAndroidSdk = false)
public class ShadowSoLoaderShim {
    @Implementation
    protected static void loadLibrary(String name) {
    }
}
