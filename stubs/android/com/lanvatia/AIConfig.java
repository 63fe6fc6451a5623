// Stand-in for the lanvatia speech-scoring SDK's AIConfig: the SDK's settings (keys, folders, audio suffix), held in one instance.
package com.lanvatia;

public class AIConfig {
    private static AIConfig instance;
    private String appKey;
    private String secretKey;
    private String userId;
    private String recordFilePath;
    private String resDirectory;
    private boolean androidDebug;

    public static synchronized AIConfig getInstance() {
        if (instance == null) {
            instance = new AIConfig();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAndroidDebug() {
        return androidDebug;
    }

    /**
     * Recordings are written as WAV files.
     */
    public String getAudioSuffix() {
        return ".wav";
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getSyntheFilePath() {
        return recordFilePath;
    }

    public String getDownloadFilePath() {
        return resDirectory;
    }

    public String getResDirectory() {
        return resDirectory;
    }
}
