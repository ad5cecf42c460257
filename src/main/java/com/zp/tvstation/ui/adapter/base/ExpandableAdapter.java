/*
 * Abstract TypeAdapter with separate parent and child holder types, built with a null context.
 */
package com.zp.tvstation.ui.adapter.base;

public abstract class ExpandableAdapter<ParentHolderType extends BaseAdapter.BaseHolder, ChildHolderType extends BaseAdapter.BaseHolder>
        extends TypeAdapter {

    protected ExpandableAdapter() {
        super(null);
    }


}
