/*
 * Binds to the native "aiengine" library, which the static block loads once when the class
 * initializes; aiengine_new returns a long handle that the engine calls take as their first
 * argument.
 */
package com.torbebex.client.aiengine;

import com.lanvatia.AIEngine;

public class jniRecordUtil {

    static{
        // A missing library throws UnsatisfiedLinkError here, so the class fails to initialize and
        // no native method can run.
        System.loadLibrary("aiengine");
    }

    protected native  int aiengine_get_device_id(byte[] dId,Object ctx);
    protected native  long aiengine_new(String cfg,Object ctx);
    protected native int aiengine_log(long engineID,String logPath);
    protected native  int aiengine_cancel(long enginID);
    protected native int aiengine_opt(long engineID,int opt,byte[] value,int sz);
    protected native  int aiengine_start(long enginID, String coreType,byte[] auth,AIEngine.aiengine_callback calb,Object ctx);
    protected native  int aiengine_stop(long enginID);
    protected native int aiengine_feed(long enginID,byte[] data,int sz);
    protected native int aiengine_redo(long engineID,byte[] auth,AIEngine.aiengine_callback calb,Object ctx);
    protected native int aiengine_delete(long engineID);

}
