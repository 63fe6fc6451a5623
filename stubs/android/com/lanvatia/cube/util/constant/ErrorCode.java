// Stand-in for the lanvatia speech-scoring SDK's ErrorCode: the messages for the error codes its executor and recorder report.
package com.lanvatia.cube.util.constant;

public class ErrorCode {

    public static class ErrorMsg {
        private final int code;
        private final String description;

        public ErrorMsg(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * What caused the error: the stand-in knows no more than its code's message.
         */
        public String getReason() {
            return description;
        }

        @Override
        public String toString() {
            return code + " " + description;
        }
    }

    /**
     * lang 1 gives English, anything else Chinese.
     */
    public static ErrorMsg getErrorMsg(int code, int lang) {
        String en;
        String cn;
        switch (code) {
            case 960011:
            case 961011:
                en = "launch parameters are invalid";
                cn = "测评参数错误";
                break;
            case 923010:
            case 923011:
                en = "the recorder cannot start";
                cn = "录音设备无法启动";
                break;
            case 940014:
                en = "the recording cannot be played";
                cn = "录音无法播放";
                break;
            default:
                en = "engine error";
                cn = "测评引擎错误";
                break;
        }
        return new ErrorMsg(code, lang == 1 ? en : cn);
    }
}
