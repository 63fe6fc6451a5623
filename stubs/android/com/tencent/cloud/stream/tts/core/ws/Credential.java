// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): the
// account's credential, which the stand-in's service does not check (there is no account here).
package com.tencent.cloud.stream.tts.core.ws;

public class Credential {
    public Credential(String appId, String secretId, String secretKey, String token) {
    }
}
