/*
 * Read-only module tile with a name, logo address, type name and type id, channel id and category
 * id. ModualBeanTemp, the list wrapper, is a non-static inner class and needs an enclosing
 * instance, so getInstance supplies one shared ModualBean for that purpose.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

/**
 * 栏目
 */
public class ModualBean {

    private String name;
    private String logoUrl;
    private String typeName;
    private int typeId;
    private int channelId;
    private int categoryId;

    /**
     * Creation happens in a synchronized method, so the process gets a single shared instance even
     * when the first calls race.
     */
    private static ModualBean instance;

    /**
     * 共享实例，只用来创建内部类 ModualBeanTemp
     */
    public static synchronized ModualBean getInstance() {
        if (instance == null) {
            instance = new ModualBean();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 列表中的一个条目，用 getInstance().new ModualBeanTemp() 创建
     */
    public class ModualBeanTemp {

        private List<ModualBean> list;

        public List<ModualBean> getList() {
            return list;
        }

        public void setList(List<ModualBean> list) {
            this.list = list;
        }
    }
}
