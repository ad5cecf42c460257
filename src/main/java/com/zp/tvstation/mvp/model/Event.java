/*
 * Carries one message: an int code in what, two int arguments and an arbitrary payload object. The
 * codes are declared as constants in two groups, global events for login, network, download,
 * package and subscription, and page events for list, selection and deletion.
 */
package com.zp.tvstation.mvp.model;

public class Event {

//全局消息从10000开始,最多到20000
public static final int GLOBAL_EVENT_LOGIN = 10001;
    public static final int GLOBAL_EVENT_LOGOUT = 10002;
    public static final int GLOBAL_EVENT_NETWORK_CHANGE = 10003;

    public static final int GLOBAL_EVENT_DOWNLOAD_INIT = 10004;
    public static final int GLOBAL_EVENT_DOWNLOAD_SUCCESS = 10005;
    public static final int GLOBAL_EVENT_DOWNLOAD_REFRESH = 10006;
    public static final int GLOBAL_EVENT_DOWNLOAD_FAIL = 10007;
    public static final int GLOBAL_EVENT_DOWNLOAD_PROCESSING = 10008;

    public static final int GLOBAL_EVENT_PACKAGE_ADD = 10009;
    public static final int GLOBAL_EVENT_PACKAGE_REMOVE = 10010;
    public static final int GLOBAL_EVENT_SUBSCRIBE_ADD = 10011;
    public static final int GLOBAL_EVENT_SUBSCRIBE_REMOVE = 10012;
    public static final int GLOBAL_EVENT_SUBSCRIBE_REFRESH = 10013;

    /**
     * These codes start at 20001, above the global range noted earlier, so none can share a value
     * with a global code.
     */
    public static final int PAGE_LIST_MODE = 20001;
    public static final int PAGE_SELECT_MODE = 20002;
    public static final int NEWS_DEL = 20003;
    public static final int VIDEO_DEL = 20004;
    public static final int NEWS_ALL = 20005;
    public static final int VIDEO_ALL = 20006;
    public static final int DEL_COUNT = 20007;

    public int what;    //消息代码
    public int arg1;    //参数1
    public int arg2;    //参数2
    public Object obj;  //消息返回的数据

    /**
     * Only what is set here; arg1 and arg2 start at 0 and obj at null until a caller assigns the
     * public fields.
     */
    public Event(int what) {
        this.what = what;
    }
}
