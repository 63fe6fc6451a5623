// Stand-in for zhouwei CustomPopWindow: the tree only declares a field of it and never makes one, so it holds nothing.
package com.example.zhouwei.library;

public class CustomPopWindow {
}
