// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): a read receipt of a one-to-one message.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
