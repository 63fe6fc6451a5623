/*
 * Gives the error-message result a simple concrete class that stores the given text.
 */
package uts.sdk.modules.ytLanvatia

open class GeneralCallbackResultImpl(errMsg: String) : GeneralCallbackResult {
    /**
     * 错误信息
     */
    override var  errMsg:String = errMsg
    init{
        this.errMsg = errMsg
    }
}
