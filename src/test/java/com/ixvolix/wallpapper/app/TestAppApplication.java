package com.ixvolix.wallpapper.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.identifier.AdvertisingIdService;

/**
 * The host's part under Robolectric, which uses this class in place of AppApplication: the device's
 * advertising-id service is registered for its bind intent, the app's own start runs, and Fresco is
 * started again without native code, which no JVM can load.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        // Registered before super.onCreate() so a bind made during the app's own start already
        // resolves to this service.
        Intent bind = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()), new AdvertisingIdService());
        super.onCreate();
        // super.onCreate() has set Fresco up; it is shut down so the next initialize replaces it.
        // Buffer memory, the Java transcoder and disabled native code keep the pipeline from
        // loading native libraries.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true).build(), null, false);
    }
}
