package com.seltalio.oficiosdelmar;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/** The app's assets with the rooms' list file unreadable, as in a damaged install. */
@Implements(AssetManager.class)
public class UnreadableRoomsShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static long nativeOpenAsset(long ptr, String path, int accessMode) throws FileNotFoundException {
        if (path.equals("data/salas.json")) throw new FileNotFoundException(path);
        return ShadowArscAssetManager10.nativeOpenAsset(ptr, path, accessMode);
    }
}
