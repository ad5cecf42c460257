/*
 * Runs a set of tasks together and reports once, after every task has answered, with all their
 * rows merged into one list. execute marks every task WAITING before starting any, and each task's
 * callback collects rows and sets that task's state. dispatch stays silent while any state is
 * WAITING. A single failed task turns the whole run into a failure; otherwise, in cache mode the
 * results go out through onPage with the largest cursor seen, and in other runs through onSuccess.
 * The class is itself a ResultCallback whose methods only forward to the listener.
 */
package com.zp.tvstation.mvp.callback;

import android.support.annotation.Nullable;

import com.zp.tvstation.net.api.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 并行执行多个任务，全部结束后汇总结果
 */
public class ParallelRequest implements ResultCallback<Object> {

    //结果回调
    private ResultCallback<Object> listener;
    private List<Task> tasks;//任务列表
    private List<Object> results;
    /**
     * Keyed by the task object, so a task added twice shares one entry, and dispatch may fire as
     * soon as the first of its two runs answers.
     */
    private HashMap<Task, TaskState> states;//各任务的状态
    //最大指针
    private long maxCursor = 0;

    public ParallelRequest(ResultCallback<Object> listener) {
        this.listener = listener;
        tasks = new ArrayList<>();
        results = new ArrayList<>();
        states = new HashMap<>();
    }

    public void addTask(Task task) {
        tasks.add(task);
    }

    public void execute(boolean isCache) {
        states.clear();//清空任务状态
        results = new ArrayList<>();//新的结果集合，上次交出的不动
        maxCursor = 0;
        //先把所有任务置为等待状态
        for (Task task: tasks) {
            setState(task, TaskState.WAITING);
        }
        //开始依次执行
        for (Task task: tasks) {
            runTask(task, isCache);
        }
    }

    /**
     * 开始执行
     */
    private void runTask(final Task task, final boolean isCache) {
        ResultCallback<Object> callback = new ResultCallback<Object>() {

            @Override
            @Nullable
            public void onSuccess(List<Object> datas) {
                    collect(datas);
                    setState(task, TaskState.SUCCESS);//请求成功
                    dispatch(isCache);
            }

            @Override
            public void onPage(long cursor, List<Object> datas) {
                // A cursor of 0 counts as failure, the same form dispatch uses to report failure
                // in cache mode.
                if (cursor == 0) {
                    setState(task, TaskState.FAIL);
                    dispatch(isCache);
                } else {
                    collect(datas);
                    // Example: tasks answering with cursors 5 and 9 leave maxCursor at 9.
                    if (cursor > maxCursor) {
                        maxCursor = cursor;
                    }
                    setState(task, TaskState.SUCCESS);
                    dispatch(isCache);
                }
            }

            @Override
            public void onError(int code, String error) {
                // CODE_1002 is what DefaultCallback sends for empty data, so a task with no rows
                // counts as success and adds nothing.
                if (code == ApiConfig.CODE_1002) {
                    setState(task, TaskState.SUCCESS);
                } else {
                    setState(task, TaskState.FAIL);
                }
                dispatch(isCache);
            }

        };
        task.run(callback, isCache);
    }

    private synchronized void collect(List<Object> datas) {
        if (datas != null && datas.size() != 0) {
            results.addAll(datas);
        }
    }

    private synchronized void setState(Task task, TaskState state) {
        states.put(task, state);
    }

    /**
     * 处理下请求的结果  看看哪些失败  哪些成功
     */
    private void dispatch(boolean isCache) {
        //还有任务在等待则先返回
        for (TaskState state: states.values()) {
            if (state == TaskState.WAITING) {
                return;//说明任务还在执行中
            }
        }
        //有任务失败
        for (TaskState state: states.values()) {
            if (state == TaskState.FAIL) {
                if (isCache) {
                    onPage(0, null);
                } else {
                    onError(ApiConfig.CODE_1005, "Data incomplete in parallel request");
                }
                return;
            }
        }
        //开始返回成功的
        if (isCache) {
            // The next execute starts a new list, so the one handed on here stays as it is.
            onPage(maxCursor, results);
        } else {
            onSuccess(results);
        }
    }

    @Override
    @Nullable
    public void onSuccess(List<Object> datas) {
        if (listener != null) {
            listener.onSuccess(datas);
        }
    }

    @Override
    public void onPage(long cursor, List<Object> datas) {
        if (listener != null) {
            listener.onPage(cursor, datas);
        }
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    public interface Task<ParallelType> {
        void run(ResultCallback<ParallelType> callback, boolean isCache);
    }

    private enum TaskState {
        WAITING, SUCCESS, FAIL
    }
}
