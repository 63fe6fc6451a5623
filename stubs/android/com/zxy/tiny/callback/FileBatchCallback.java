// Stand-in for Tiny's FileBatchCallback: told whether a batch compressed and the output files.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
