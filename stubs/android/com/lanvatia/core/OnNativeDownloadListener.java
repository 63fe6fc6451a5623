// Stand-in for the lanvatia speech-scoring SDK's resource download listener (no download happens here).
package com.lanvatia.core;

public interface OnNativeDownloadListener {
}
