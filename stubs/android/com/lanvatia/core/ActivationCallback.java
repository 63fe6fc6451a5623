// Stand-in for the lanvatia speech-scoring SDK's ActivationCallback: the serial number and provision file an activation gives.
package com.lanvatia.core;

import java.io.File;

public interface ActivationCallback {
    void onActivation(String serialNumber, File provisionFile);
}
