package com.gf.sdk.client.browser;

import androidx.core.content.FileProvider;

/**
 * Own subclass of {@link FileProvider}, used to share the captured photo file.
 */
public class HWYFileProvider extends FileProvider {
}
