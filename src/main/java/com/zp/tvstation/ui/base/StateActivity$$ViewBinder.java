package com.zp.tvstation.ui.base;

/**
 * StateActivity binds no views of its own (its state label is built in code).
 */
public class StateActivity$$ViewBinder<T extends StateActivity> extends ToolbarActivity$$ViewBinder<T> {
}
