/*
 * Registers an app-level Glide module that adds no settings of its own.
 */
package com.torbebex.client.manager;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
