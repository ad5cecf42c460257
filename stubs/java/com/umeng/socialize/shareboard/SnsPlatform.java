// Stand-in for the Umeng share SDK's SnsPlatform: the board entry handed to ShareBoardlistener
// with the picked platform; the app reads nothing from it.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
