/*
 * One day's schedule: the day number and its programmes, kept in the order of the list.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

/**
 * 一天的节目单，week 1 到 7 为周一到周日
 */
public class WeekProgramBean {

    private int week;
    private List<ProgramBean> programList;

    public int getWeek() {
        return week;
    }

    public List<ProgramBean> getProgramList() {
        return programList;
    }
}
